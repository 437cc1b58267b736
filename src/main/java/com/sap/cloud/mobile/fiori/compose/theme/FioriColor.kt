/*
 * Defines the fixed color palette as top-level Compose Color constants, which other code reads by
 * name. None of these values hold state or depend on call order. Each literal is a 32-bit ARGB
 * value: the top byte is alpha and the remaining three bytes are red, green and blue. Nine named
 * hue ramps have eleven opaque steps each. These are followed by translucent variants of some ramp
 * colors and a few standalone opaque colors.
 */
package com.sap.cloud.mobile.fiori.compose.theme

import androidx.compose.ui.graphics.Color

/**
 * Alpha byte 0xFF makes these fully opaque. Opaque white and black sit outside the numbered ramps.
 */
val sapHorizonBaseWhite: Color = Color(0xFFFFFFFF)
val sapHorizonBaseBlack: Color = Color(0xFF000000)
/**
 * Gray steps 1 to 11 go from light to dark, as every later ramp does. For example, step 1 is
 * 0xF5F6F7 and step 11 is 0x12171C. Code that picks a step by number gets a darker color for a
 * higher number.
 */
val sapHorizonGray1: Color = Color(0xFFF5F6F7)
val sapHorizonGray2: Color = Color(0xFFEAECEE)
val sapHorizonGray3: Color = Color(0xFFD5DADD)
val sapHorizonGray4: Color = Color(0xFFA9B4BE)
val sapHorizonGray5: Color = Color(0xFF8396A8)
val sapHorizonGray6: Color = Color(0xFF5B738B)
val sapHorizonGray7: Color = Color(0xFF475E75)
val sapHorizonGray8: Color = Color(0xFF354A5F)
val sapHorizonGray9: Color = Color(0xFF223548)
val sapHorizonGray10: Color = Color(0xFF1A2733)
val sapHorizonGray11: Color = Color(0xFF12171C)
/**
 * The blue ramp follows the same light-to-dark pattern, from 0xEBF8FF at step 1 to 0x00144A at
 * step 11.
 */
val sapHorizonBlue1: Color = Color(0xFFEBF8FF)
val sapHorizonBlue2: Color = Color(0xFFD1EFFF)
val sapHorizonBlue3: Color = Color(0xFFA6E0FF)
val sapHorizonBlue4: Color = Color(0xFF89D1FF)
val sapHorizonBlue5: Color = Color(0xFF4DB1FF)
val sapHorizonBlue6: Color = Color(0xFF1B90FF)
val sapHorizonBlue7: Color = Color(0xFF0070F2)
val sapHorizonBlue8: Color = Color(0xFF0057D2)
val sapHorizonBlue9: Color = Color(0xFF0040B0)
val sapHorizonBlue10: Color = Color(0xFF002A86)
val sapHorizonBlue11: Color = Color(0xFF00144A)
val sapHorizonTeal1: Color = Color(0xFFDAFDF5)
val sapHorizonTeal2: Color = Color(0xFFC2FCEE)
val sapHorizonTeal3: Color = Color(0xFF64EDD2)
val sapHorizonTeal4: Color = Color(0xFF2CE0BF)
val sapHorizonTeal5: Color = Color(0xFF00CEAC)
val sapHorizonTeal6: Color = Color(0xFF049F9A)
val sapHorizonTeal7: Color = Color(0xFF07838F)
val sapHorizonTeal8: Color = Color(0xFF046C7A)
val sapHorizonTeal9: Color = Color(0xFF035663)
val sapHorizonTeal10: Color = Color(0xFF02414C)
val sapHorizonTeal11: Color = Color(0xFF012931)
val sapHorizonGreen1: Color = Color(0xFFF5FAE5)
val sapHorizonGreen2: Color = Color(0xFFEBF5CB)
val sapHorizonGreen3: Color = Color(0xFFBDE986)
val sapHorizonGreen4: Color = Color(0xFF97DD40)
val sapHorizonGreen5: Color = Color(0xFF5DC122)
val sapHorizonGreen6: Color = Color(0xFF36A41D)
val sapHorizonGreen7: Color = Color(0xFF188918)
val sapHorizonGreen8: Color = Color(0xFF256F3A)
val sapHorizonGreen9: Color = Color(0xFF1E592F)
val sapHorizonGreen10: Color = Color(0xFF164323)
val sapHorizonGreen11: Color = Color(0xFF0E2B16)
/**
 * In the mango ramp, the hue shifts from yellow toward orange-brown as the steps darken, rather
 * than keeping one hue.
 */
val sapHorizonMango1: Color = Color(0xFFFFF8D6)
val sapHorizonMango2: Color = Color(0xFFFFF3B8)
val sapHorizonMango3: Color = Color(0xFFFFDF72)
val sapHorizonMango4: Color = Color(0xFFFFC933)
val sapHorizonMango5: Color = Color(0xFFFFB300)
val sapHorizonMango6: Color = Color(0xFFE76500)
val sapHorizonMango7: Color = Color(0xFFC35500)
val sapHorizonMango8: Color = Color(0xFFA93E00)
val sapHorizonMango9: Color = Color(0xFF8D2A00)
val sapHorizonMango10: Color = Color(0xFF6D1900)
val sapHorizonMango11: Color = Color(0xFF450B00)
/**
 * The red, pink, indigo and raspberry ramps follow the same pattern. Each ramp has eleven opaque
 * steps from light to dark.
 */
val sapHorizonRed1: Color = Color(0xFFFFEAF4)
val sapHorizonRed2: Color = Color(0xFFFFD5EA)
val sapHorizonRed3: Color = Color(0xFFFFB2D2)
val sapHorizonRed4: Color = Color(0xFFFF8CB2)
val sapHorizonRed5: Color = Color(0xFFFF5C77)
val sapHorizonRed6: Color = Color(0xFFEE3939)
val sapHorizonRed7: Color = Color(0xFFD20A0A)
val sapHorizonRed8: Color = Color(0xFFAA0808)
val sapHorizonRed9: Color = Color(0xFF840606)
val sapHorizonRed10: Color = Color(0xFF5A0404)
val sapHorizonRed11: Color = Color(0xFF350000)
val sapHorizonPink1: Color = Color(0xFFFFF0FA)
val sapHorizonPink2: Color = Color(0xFFFFDCF3)
val sapHorizonPink3: Color = Color(0xFFFFAFED)
val sapHorizonPink4: Color = Color(0xFFFF8AF0)
val sapHorizonPink5: Color = Color(0xFFF65AF2)
val sapHorizonPink6: Color = Color(0xFFF31DED)
val sapHorizonPink7: Color = Color(0xFFCC00DC)
val sapHorizonPink8: Color = Color(0xFFA100C2)
val sapHorizonPink9: Color = Color(0xFF7800A4)
val sapHorizonPink10: Color = Color(0xFF510080)
val sapHorizonPink11: Color = Color(0xFF28004A)
val sapHorizonIndigo1: Color = Color(0xFFF1ECFF)
val sapHorizonIndigo2: Color = Color(0xFFE2D8FF)
val sapHorizonIndigo3: Color = Color(0xFFD3B6FF)
val sapHorizonIndigo4: Color = Color(0xFFB894FF)
val sapHorizonIndigo5: Color = Color(0xFF9B76FF)
val sapHorizonIndigo6: Color = Color(0xFF7858FF)
val sapHorizonIndigo7: Color = Color(0xFF5D36FF)
val sapHorizonIndigo8: Color = Color(0xFF470CED)
val sapHorizonIndigo9: Color = Color(0xFF2C13AD)
val sapHorizonIndigo10: Color = Color(0xFF1C0C6E)
val sapHorizonIndigo11: Color = Color(0xFF0E0637)
val sapHorizonRaspberry1: Color = Color(0xFFFFF0F5)
val sapHorizonRaspberry2: Color = Color(0xFFFFDCE8)
val sapHorizonRaspberry3: Color = Color(0xFFFECBDA)
val sapHorizonRaspberry4: Color = Color(0xFFFEADC8)
val sapHorizonRaspberry5: Color = Color(0xFFFE83AE)
val sapHorizonRaspberry6: Color = Color(0xFFFA4F96)
val sapHorizonRaspberry7: Color = Color(0xFFDF1278)
val sapHorizonRaspberry8: Color = Color(0xFFBA066C)
val sapHorizonRaspberry9: Color = Color(0xFF98015D)
val sapHorizonRaspberry10: Color = Color(0xFF71014B)
val sapHorizonRaspberry11: Color = Color(0xFF510136)
/**
 * The translucent variants reuse a ramp color's RGB and lower the alpha byte. The digits after the
 * ramp name read as step then alpha percent. Here, 0x29 is 41 of 255, about 16%, so BaseWhite16 is
 * white at 16% opacity.
 */
val sapHorizonBaseWhite16: Color = Color(0x29FFFFFF)
val sapHorizonBaseBlack16: Color = Color(0x29000000)
val sapHorizonGray516: Color = Color(0x298396A8)
/**
 * Gray512 has alpha 0x1F, which is 31 of 255 or about 12%, applied to the RGB of Gray5.
 */
val sapHorizonGray512: Color = Color(0x1F8396A8)
/**
 * The Blue7 variants take Blue7's RGB 0x0070F2. The alpha 0x14 is 20 of 255, about 8%, matching
 * the 08 suffix. Likewise 0x1F is about 12% and 0x47 is 71 of 255, about 28%.
 */
val sapHorizonBlue708: Color = Color(0x140070F2)
val sapHorizonBlue712: Color = Color(0x1F0070F2)
val sapHorizonBlue728: Color = Color(0x470070F2)
/**
 * The Blue5 variants take Blue5's RGB. Alpha 0x5C is 92 of 255, about 36%, and 0x33 is 51 of 255,
 * exactly 20%.
 */
val sapHorizonBlue536: Color = Color(0x5C4DB1FF)
val sapHorizonBlue520: Color = Color(0x334DB1FF)
/**
 * Alpha 0x80 is 128 of 255, about 50%. This gives the 50 suffix here and on Gray650 and Gray750.
 */
val sapHorizonBlue750: Color = Color(0x800070F2)
val sapHorizonGray620: Color = Color(0x335B738B)
val sapHorizonGray650: Color = Color(0x805B738B)
val sapHorizonGray750: Color = Color(0x80475E75)
/**
 * Red, Mango and Green step 7 each appear at alpha 0x29, about 16%. Their RGB matches the opaque
 * step-7 entries above.
 */
val sapHorizonRed716: Color = Color(0x29D20A0A)
val sapHorizonMango716: Color = Color(0x29C35500)
val sapHorizonGreen716: Color = Color(0x29188918)
/**
 * These four colors are opaque and belong to none of the ramps. The switch-off track 0xD9D9D9 is a
 * neutral gray with equal red, green and blue.
 */
val sapFioriAndroidOffBlack: Color = Color(0xFF14171A)
val sapFioriAndroidOverlay: Color = Color(0xFF7198BF)
val SapUiSwitchTrackColor: Color = Color(0xFFB3CCE6)
val SapUiSwitchTrackColorOff: Color = Color(0xFFD9D9D9)
