package com.sap.cloud.mobile.fiori.compose.theme

import androidx.compose.ui.graphics.Color

/**
 * Each literal is 0xAARRGGBB, with the alpha byte first. A value written without the leading FF
 * would therefore be fully transparent.
 */
val SapHorizonBaseWhite: Color = Color(0xFFFFFFFF)
val SapHorizonBaseBlack: Color = Color(0xFF000000)
val SapHorizonGray1: Color = Color(0xFFF5F6F7)
val SapHorizonGray2: Color = Color(0xFFEAECEE)
val SapHorizonGray3: Color = Color(0xFFD5DADD)
val SapHorizonGray4: Color = Color(0xFFA9B4BE)
val SapHorizonGray5: Color = Color(0xFF8396A8)
val SapHorizonGray6: Color = Color(0xFF5B738B)
val SapHorizonGray7: Color = Color(0xFF475E75)
val SapHorizonGray8: Color = Color(0xFF354A5F)
val SapHorizonGray9: Color = Color(0xFF223548)
val SapHorizonGray10: Color = Color(0xFF1A2733)
val SapHorizonGray11: Color = Color(0xFF12171C)
val SapHorizonBlue1: Color = Color(0xFFEBF8FF)
val SapHorizonBlue2: Color = Color(0xFFD1EFFF)
val SapHorizonBlue3: Color = Color(0xFFA6E0FF)
val SapHorizonBlue4: Color = Color(0xFF89D1FF)
val SapHorizonBlue5: Color = Color(0xFF4DB1FF)
val SapHorizonBlue6: Color = Color(0xFF1B90FF)
val SapHorizonBlue7: Color = Color(0xFF0070F2)
val SapHorizonBlue8: Color = Color(0xFF0057D2)
val SapHorizonBlue9: Color = Color(0xFF0040B0)
val SapHorizonBlue10: Color = Color(0xFF002A86)
val SapHorizonBlue11: Color = Color(0xFF00144A)
val SapHorizonTeal1: Color = Color(0xFFDAFDF5)
val SapHorizonTeal2: Color = Color(0xFFC2FCEE)
val SapHorizonTeal3: Color = Color(0xFF64EDD2)
val SapHorizonTeal4: Color = Color(0xFF2CE0BF)
val SapHorizonTeal5: Color = Color(0xFF00CEAC)
val SapHorizonTeal6: Color = Color(0xFF049F9A)
val SapHorizonTeal7: Color = Color(0xFF07838F)
val SapHorizonTeal8: Color = Color(0xFF046C7A)
val SapHorizonTeal9: Color = Color(0xFF035663)
val SapHorizonTeal10: Color = Color(0xFF02414C)
val SapHorizonTeal11: Color = Color(0xFF012931)
val SapHorizonGreen1: Color = Color(0xFFF5FAE5)
val SapHorizonGreen2: Color = Color(0xFFEBF5CB)
val SapHorizonGreen3: Color = Color(0xFFBDE986)
val SapHorizonGreen4: Color = Color(0xFF97DD40)
val SapHorizonGreen5: Color = Color(0xFF5DC122)
val SapHorizonGreen6: Color = Color(0xFF36A41D)
val SapHorizonGreen7: Color = Color(0xFF188918)
val SapHorizonGreen8: Color = Color(0xFF256F3A)
val SapHorizonGreen9: Color = Color(0xFF1E592F)
val SapHorizonGreen10: Color = Color(0xFF164323)
val SapHorizonGreen11: Color = Color(0xFF0E2B16)
val SapHorizonMango1: Color = Color(0xFFFFF8D6)
val SapHorizonMango2: Color = Color(0xFFFFF3B8)
val SapHorizonMango3: Color = Color(0xFFFFDF72)
val SapHorizonMango4: Color = Color(0xFFFFC933)
val SapHorizonMango5: Color = Color(0xFFFFB300)
val SapHorizonMango6: Color = Color(0xFFE76500)
val SapHorizonMango7: Color = Color(0xFFC35500)
val SapHorizonMango8: Color = Color(0xFFA93E00)
val SapHorizonMango9: Color = Color(0xFF8D2A00)
val SapHorizonMango10: Color = Color(0xFF6D1900)
val SapHorizonMango11: Color = Color(0xFF450B00)
val SapHorizonRed1: Color = Color(0xFFFFEAF4)
val SapHorizonRed2: Color = Color(0xFFFFD5EA)
val SapHorizonRed3: Color = Color(0xFFFFB2D2)
val SapHorizonRed4: Color = Color(0xFFFF8CB2)
val SapHorizonRed5: Color = Color(0xFFFF5C77)
val SapHorizonRed6: Color = Color(0xFFEE3939)
val SapHorizonRed7: Color = Color(0xFFD20A0A)
val SapHorizonRed8: Color = Color(0xFFAA0808)
val SapHorizonRed9: Color = Color(0xFF840606)
val SapHorizonRed10: Color = Color(0xFF5A0404)
val SapHorizonRed11: Color = Color(0xFF350000)
val SapHorizonPink1: Color = Color(0xFFFFF0FA)
val SapHorizonPink2: Color = Color(0xFFFFDCF3)
val SapHorizonPink3: Color = Color(0xFFFFAFED)
val SapHorizonPink4: Color = Color(0xFFFF8AF0)
val SapHorizonPink5: Color = Color(0xFFF65AF2)
val SapHorizonPink6: Color = Color(0xFFF31DED)
val SapHorizonPink7: Color = Color(0xFFCC00DC)
val SapHorizonPink8: Color = Color(0xFFA100C2)
val SapHorizonPink9: Color = Color(0xFF7800A4)
val SapHorizonPink10: Color = Color(0xFF510080)
val SapHorizonPink11: Color = Color(0xFF28004A)
val SapHorizonIndigo1: Color = Color(0xFFF1ECFF)
val SapHorizonIndigo2: Color = Color(0xFFE2D8FF)
val SapHorizonIndigo3: Color = Color(0xFFD3B6FF)
val SapHorizonIndigo4: Color = Color(0xFFB894FF)
val SapHorizonIndigo5: Color = Color(0xFF9B76FF)
val SapHorizonIndigo6: Color = Color(0xFF7858FF)
val SapHorizonIndigo7: Color = Color(0xFF5D36FF)
val SapHorizonIndigo8: Color = Color(0xFF470CED)
val SapHorizonIndigo9: Color = Color(0xFF2C13AD)
val SapHorizonIndigo10: Color = Color(0xFF1C0C6E)
val SapHorizonIndigo11: Color = Color(0xFF0E0637)
val SapHorizonRaspberry1: Color = Color(0xFFFFF0F5)
val SapHorizonRaspberry2: Color = Color(0xFFFFDCE8)
val SapHorizonRaspberry3: Color = Color(0xFFFECBDA)
val SapHorizonRaspberry4: Color = Color(0xFFFEADC8)
val SapHorizonRaspberry5: Color = Color(0xFFFE83AE)
val SapHorizonRaspberry6: Color = Color(0xFFFA4F96)
val SapHorizonRaspberry7: Color = Color(0xFFDF1278)
val SapHorizonRaspberry8: Color = Color(0xFFBA066C)
val SapHorizonRaspberry9: Color = Color(0xFF98015D)
val SapHorizonRaspberry10: Color = Color(0xFF71014B)
val SapHorizonRaspberry11: Color = Color(0xFF510136)
/**
 * Each translucent variant keeps the RGB of its numbered base color, and its trailing digits give
 * the alpha as a percentage. For example, Blue708 is Blue7's 0070F2 at alpha 0x14 (20/255 ≈ 8%),
 * and Gray516 is Gray5's 8396A8 at 0x29 (41/255 ≈ 16%). If a base color changes, update its
 * variants with it.
 */
val SapHorizonBaseWhite16: Color = Color(0x29FFFFFF)
val SapHorizonBaseBlack16: Color = Color(0x29000000)
val SapHorizonGray516: Color = Color(0x298396A8)
/**
 * 0x1F is 31/255, about 12%, so this is Gray5 at 12% opacity.
 */
val SapHorizonGray512: Color = Color(0x1F8396A8)
val SapHorizonBlue708: Color = Color(0x140070F2)
val SapHorizonBlue712: Color = Color(0x1F0070F2)
/**
 * 0x47 is 71/255, about 28%.
 */
val SapHorizonBlue728: Color = Color(0x470070F2)
/**
 * 0x5C is 92/255, about 36%, and 0x33 below is 51/255, exactly 20%.
 */
val SapHorizonBlue536: Color = Color(0x5C4DB1FF)
val SapHorizonBlue520: Color = Color(0x334DB1FF)
/**
 * 0x80 is 128/255, about 50%, the most opaque of these variants.
 */
val SapHorizonBlue750: Color = Color(0x800070F2)
val SapHorizonGray620: Color = Color(0x335B738B)
val SapHorizonGray650: Color = Color(0x805B738B)
val SapHorizonGray750: Color = Color(0x80475E75)
val SapHorizonRed716: Color = Color(0x29D20A0A)
val SapHorizonMango716: Color = Color(0x29C35500)
val SapHorizonGreen716: Color = Color(0x29188918)
/**
 * These four are opaque colors that match none of the numbered scales above, so they do not follow
 * the light-to-dark indexing.
 */
val SapFioriAndroidOffBlack: Color = Color(0xFF14171A)
val SapFioriAndroidOverlay: Color = Color(0xFF7198BF)
val SapUiSwitchTrackColor: Color = Color(0xFFB3CCE6)
val SapUiSwitchTrackColorOff: Color = Color(0xFFD9D9D9)
