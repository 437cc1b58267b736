/*
 * Draws a two-layer double avatar inside a ConstraintLayout: a clipped, filled background box and
 * a FioriAvatar on top of it, both anchored at the same top-left corner. Each layer's size comes
 * from avatarData.size when it is set. Otherwise it is content.size, or the style's area size,
 * times a per-layer cutoff factor. The caller's modifier held in modifierAvatar is appended only
 * to the background box.
 */
package com.sap.cloud.mobile.fiori.compose.avatar.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.sap.cloud.mobile.fiori.compose.avatar.model.FioriAvatarConstruct
import com.sap.cloud.mobile.fiori.compose.avatar.model.FioriAvatarData

import kotlin.jvm.internal.Ref

/**
 * The content of a double avatar's ConstraintLayout, called from that layout's content lambda
 * (which compares the helpers' hash and re-measures itself).
 */
internal class FioriAvatarConstraintContent(
    private val scope: ConstraintLayoutScope,
    private val avatarData: FioriAvatarData,
    private val content: FioriAvatarConstruct,
    private val styles: FioriAvatarStyles,
    private val avatar2Shape: RoundedCornerShape,
    private val colors: FioriAvatarColors,
    private val modifierAvatar: Ref.ObjectRef<Modifier>,
    private val textStyles: FioriAvatarTextStyles
) {
    @Composable
    operator fun invoke() {
        // Clears the scope's references and helpers before new refs are created, so each
        // recomposition builds its constraints from a clean state.
        scope.reset()
        with(scope) {
            val (ref1, ref2) = createRefs()
            // If avatarData.size is non-null, both layers end up the same size, because the cutoff
            // factors are only applied on the fallback path.
            Box(
                modifier = Modifier.size(
                    avatarData.size
                        ?: ((content.size ?: styles.avatarAreaSize()) * styles.avatarCutoff2())
                ).clip(shape = avatar2Shape).background(
                    color = colors.backgroundColor(),
                    shape = avatar2Shape
                ).constrainAs(ref1) {
                    // Absolute left is used rather than start, so the box stays on the left in
                    // right-to-left layouts too.
                    absoluteLeft.linkTo(parent.absoluteLeft)
                    top.linkTo(parent.top)
                }.then(modifierAvatar.element)
            )
            // Emitted after the Box, so it is drawn on top of it.
            FioriAvatar(
                avatarData = avatarData,
                modifier = Modifier.constrainAs(ref2) {
                    // Anchored to ref1 rather than the parent, so the avatar shares the box's
                    // corner whatever their sizes.
                    absoluteLeft.linkTo(ref1.absoluteLeft)
                    top.linkTo(ref1.top)
                },
                size = avatarData.size
                    ?: ((content.size ?: styles.avatarAreaSize()) * styles.avatarCutoff1()),
                hasBorder = content.hasBorder,
                colors = colors,
                textStyles = textStyles,
                styles = styles
            )
        }
    }
}
