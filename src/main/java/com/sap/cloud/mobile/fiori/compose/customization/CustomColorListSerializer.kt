package com.sap.cloud.mobile.fiori.compose.customization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Reads the colour list of [CustomColors] from a JSON object that maps each colour name to its hex
 * value, e.g. {"sapBrandColor": "#0070F2"}, keeping the order of the keys; writes it back the same way.
 */
object CustomColorListSerializer : KSerializer<List<CustomColor>> {
    private val mapSerializer = MapSerializer(String.serializer(), String.serializer())

    override val descriptor: SerialDescriptor = mapSerializer.descriptor

    override fun deserialize(decoder: Decoder): List<CustomColor> =
        decoder.decodeSerializableValue(mapSerializer).map { (color, value) -> CustomColor(color, value) }

    override fun serialize(encoder: Encoder, value: List<CustomColor>) =
        encoder.encodeSerializableValue(mapSerializer, value.associate { it.color to it.value })
}
