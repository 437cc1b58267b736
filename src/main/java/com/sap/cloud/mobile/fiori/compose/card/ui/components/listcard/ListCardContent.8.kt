package com.sap.cloud.mobile.fiori.compose.card.ui.components.listcard

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import com.sap.cloud.mobile.fiori.compose.card.model.ImageShape
import com.sap.cloud.mobile.fiori.compose.card.model.ImageThumbnail
import com.sap.cloud.mobile.fiori.compose.card.model.ImageType
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme

// Stores a raw dp value into a Dp state.
private fun MutableState<Dp>.setState(value: Float) {
    this.value = Dp(value)
}

@Composable
fun ListCellImageThumbnail(
    imageThumbnail: ImageThumbnail,
    modifier: Modifier
) {
    val imageSize = Modifier.size(40.dp)
    // The RESOURCE branch and the fallback branch both require a non-null resId; `!!` throws a
    // NullPointerException if it is null.
    val painter = when(imageThumbnail.imageType){
        //load resource image to composable
        ImageType.RESOURCE -> painterResource(imageThumbnail.resId!!)
        //Load internet image to composable with Coil
        ImageType.URL -> rememberAsyncImagePainter(
            ImageRequest.Builder(LocalContext.current)
                .data(imageThumbnail.url)
                .apply {
                    // Coil rounds the decoded bitmap with a 4-pixel radius; the clip shape below
                    // is still applied on top of it.
                    transformations(RoundedCornersTransformation(4f))
                }.build()
        )
        //load Local Drawable image (include Vector Asset) to composable
        ImageType.DRAWABLE -> rememberDrawablePainter(imageThumbnail.drawable)
        else -> painterResource(imageThumbnail.resId!!)
    }
    // This `when` is used as a value with no else branch, so any new ImageShape constant needs its
    // own case here or the code will not compile.
    val shape = when(imageThumbnail.imageShape) {
        ImageShape.ROUNDEDCORNER -> RoundedCornerShape(8.dp)
        ImageShape.CIRCLE -> CircleShape
    }
    Image(
        painter = painter,
        contentDescription = imageThumbnail.imageDesc,
        modifier = modifier.then(imageSize.clip(shape))
    )
}

@Preview
@Composable
fun ListCardContentPreview() {
    FioriHorizonTheme(darkTheme = false) {
        ListCardContentPreviewContent()
    }
}

@Preview
@Composable
fun ListCardContentDarkPreview() {
    FioriHorizonTheme(darkTheme = true) {
        ListCardContentPreviewContent()
    }
}

@Preview
@Composable
fun ListCardContentNoImageThumbnailPreview() {
    FioriHorizonTheme(darkTheme = false) {
        ListCardContentPreviewContent(false)
    }
}

@Preview
@Composable
fun ListCardContentCustomTextColorsPreview() {
    FioriHorizonTheme {
        val textColors = ListCardContentTextColors(Color.Red, Color.Blue, Color.Green, Color.Black)
        ListCardContentPreviewContent(textColors = textColors)
    }
}

@Preview
@Composable
fun ListCardContentCustomTextStylesPreview() {
    FioriHorizonTheme {
        val textStyles = ListCardContentTextStyles(
            italizeLine1 = true,
            line2Styles = ListCardContentTextStyles.TextLine2Styles(
                textColor = Color.Red, fontSize = 24.sp, lineHeight = 28.sp,
                textAlign = TextAlign.Justify, fontFamily = FontFamily.Cursive, fontWeight = FontWeight.Bold
            )
        )
        ListCardContentPreviewContent(textStyles = textStyles)
    }
}
