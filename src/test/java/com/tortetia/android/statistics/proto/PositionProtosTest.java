/*
 * Checks the generated Position message. A message with negative coordinates, an enum value and a
 * nested AccelerationVector parses back equal. An enum number outside the enum survives parsing
 * and reserialisation as an unknown field, while the other fields still read.
 */
package com.tortetia.android.statistics.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;

import org.junit.Test;

import java.util.Collections;

import static org.junit.Assert.*;

public class PositionProtosTest {

    @Test
    public void positionWithAccelerationVectorSurvivesBytes() throws Exception {
        // Negative latitude and speed test the signed encodings of those fields.
        PositionProtos.Position position = PositionProtos.Position.newBuilder()
                .setTimestampUTCMs(1_700_000_000_123L)
                .setLongitudeDeg(1_164_000_000L)
                .setLatitudeDeg(-399_000_000L)
                .setSpeedMps(-7)
                .setPositionType(PositionProtos.Position.PositionTypeEnum.MAP_MATCHED_HD_MAP)
                .setAccelerationVector(AccelerationVectorProtos.AccelerationVector.newBuilder()
                        .setX(-120).setY(30).setZ(981))
                .build();

        PositionProtos.Position parsed = PositionProtos.Position.parseFrom(position.toByteArray());
        assertEquals(position, parsed);
        assertEquals(-399_000_000L, parsed.getLatitudeDeg());
        assertEquals(-7, parsed.getSpeedMps());
        assertEquals(PositionProtos.Position.PositionTypeEnum.MAP_MATCHED_HD_MAP, parsed.getPositionType());
        assertEquals(-120, parsed.getAccelerationVector().getX());
        assertEquals(981, parsed.getAccelerationVector().getZ());
    }

    @Test
    public void unknownEnumNumberStaysAnUnknownField() throws Exception {
        // The bytes are written by hand because the builder only accepts values of the enum.
        ByteString.Output out = ByteString.newOutput();
        CodedOutputStream coded = CodedOutputStream.newInstance(out);
        coded.writeEnum(PositionProtos.Position.POSITIONTYPE_FIELD_NUMBER, 99);
        // Written as sint32; the parse reading back 12 shows that this is the field's wire type.
        coded.writeSInt32(PositionProtos.Position.SPEED_MPS_FIELD_NUMBER, 12);
        // Flushes the buffered bytes into out before they are read.
        coded.flush();
        byte[] bytes = out.toByteString().toByteArray();

        PositionProtos.Position parsed = PositionProtos.Position.parseFrom(bytes);
        // Number 99 is no PositionTypeEnum value, so the field stays unset and the number goes to
        // the unknown fields.
        assertFalse(parsed.hasPositionType());
        assertEquals(12, parsed.getSpeedMps());
        assertEquals(Collections.singletonList(99L),
                parsed.getUnknownFields().getField(PositionProtos.Position.POSITIONTYPE_FIELD_NUMBER).getVarintList());
        // written out again, the number is kept
        assertEquals(99L, (long) PositionProtos.Position.parseFrom(parsed.toByteArray()).getUnknownFields()
                .getField(PositionProtos.Position.POSITIONTYPE_FIELD_NUMBER).getVarintList().get(0));
    }
}
