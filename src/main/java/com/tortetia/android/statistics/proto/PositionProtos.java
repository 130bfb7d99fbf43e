package com.tortetia.android.statistics.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.SingleFieldBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

public final class PositionProtos {
    private static Descriptors.FileDescriptor descriptor;
    private static final Descriptors.Descriptor internal_static_proto_Position_descriptor;
    private static GeneratedMessage.FieldAccessorTable internal_static_proto_Position_fieldAccessorTable;

    private PositionProtos() {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public interface PositionOrBuilder extends MessageOrBuilder {
        AccelerationVectorProtos.AccelerationVector getAccelerationVector();

        AccelerationVectorProtos.AccelerationVectorOrBuilder getAccelerationVectorOrBuilder();

        int getAltitudeAccuracyM();

        int getAltitudeM();

        int getHeadingAccuracyDeg();

        int getHeadingDeg();

        Position.HeadingDetectionEnum getHeadingDetectionType();

        int getHorizontalAccuracyM();

        long getLatitudeDeg();

        long getLongitudeDeg();

        Position.PositionTypeEnum getPositionType();

        int getSatelliteNumber();

        int getSlopeAccuracyDeg();

        int getSlopeDeg();

        Position.SlopeDetectionEnum getSlopeDetectionType();

        int getSpeedAccuracyMps();

        Position.SpeedDetectionEnum getSpeedDetectionType();

        int getSpeedMps();

        long getTimestampGPSMs();

        long getTimestampUTCMs();

        boolean hasAccelerationVector();

        boolean hasAltitudeAccuracyM();

        boolean hasAltitudeM();

        boolean hasHeadingAccuracyDeg();

        boolean hasHeadingDeg();

        boolean hasHeadingDetectionType();

        boolean hasHorizontalAccuracyM();

        boolean hasLatitudeDeg();

        boolean hasLongitudeDeg();

        boolean hasPositionType();

        boolean hasSatelliteNumber();

        boolean hasSlopeAccuracyDeg();

        boolean hasSlopeDeg();

        boolean hasSlopeDetectionType();

        boolean hasSpeedAccuracyMps();

        boolean hasSpeedDetectionType();

        boolean hasSpeedMps();

        boolean hasTimestampGPSMs();

        boolean hasTimestampUTCMs();
    }

    public static final class Position extends GeneratedMessage implements PositionOrBuilder {
        public static final int ACCELERATIONVECTOR_FIELD_NUMBER = 19;
        public static final int ALTITUDEACCURACY_M_FIELD_NUMBER = 8;
        public static final int ALTITUDE_M_FIELD_NUMBER = 7;
        public static Parser<Position> PARSER = new AbstractParser<Position>() {
            public PositionProtos.Position parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return new PositionProtos.Position(codedInputStream, extensionRegistryLite);
            }
        };
        public static final int HEADINGACCURACY_DEG_FIELD_NUMBER = 13;
        public static final int HEADINGDETECTIONTYPE_FIELD_NUMBER = 16;
        public static final int HEADING_DEG_FIELD_NUMBER = 9;
        public static final int HORIZONTALACCURACY_M_FIELD_NUMBER = 6;
        public static final int LATITUDE_DEG_FIELD_NUMBER = 5;
        public static final int LONGITUDE_DEG_FIELD_NUMBER = 4;
        public static final int POSITIONTYPE_FIELD_NUMBER = 3;
        public static final int SATELLITENUMBER_FIELD_NUMBER = 11;
        public static final int SLOPEACCURACY_DEG_FIELD_NUMBER = 15;
        public static final int SLOPEDETECTIONTYPE_FIELD_NUMBER = 18;
        public static final int SLOPE_DEG_FIELD_NUMBER = 12;
        public static final int SPEEDACCURACY_MPS_FIELD_NUMBER = 14;
        public static final int SPEEDDETECTIONTYPE_FIELD_NUMBER = 17;
        public static final int SPEED_MPS_FIELD_NUMBER = 10;
        public static final int TIMESTAMPGPS_MS_FIELD_NUMBER = 2;
        public static final int TIMESTAMPUTC_MS_FIELD_NUMBER = 1;
        private static final Position defaultInstance = new Position(true);
        private static final long serialVersionUID = 0;
        private int altitudeAccuracyM_;
        private int altitudeM_;
        private AccelerationVectorProtos.AccelerationVector accelerationVector_;
        private int bitField0_;
        private int headingAccuracyDeg_;
        private HeadingDetectionEnum headingDetectionType_;
        private int headingDeg_;
        private int horizontalAccuracyM_;
        private long latitudeDeg_;
        private long longitudeDeg_;
        private byte memoizedIsInitialized;
        private int memoizedSerializedSize;
        private PositionTypeEnum positionType_;
        private int satelliteNumber_;
        private int slopeAccuracyDeg_;
        private int slopeDeg_;
        private SlopeDetectionEnum slopeDetectionType_;
        private int speedAccuracyMps_;
        private SpeedDetectionEnum speedDetectionType_;
        private int speedMps_;
        private long timestampGPSMs_;
        private long timestampUTCMs_;
        private final UnknownFieldSet unknownFields;

        static {
            defaultInstance.initFields();
        }

        private Position(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            this.unknownFields = builder.getUnknownFields();
        }

        private Position(boolean noInit) {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        public static Position getDefaultInstance() {
            return defaultInstance;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return PositionProtos.internal_static_proto_Position_descriptor;
        }

        private void initFields() {
            this.timestampUTCMs_ = 0;
            this.timestampGPSMs_ = 0;
            this.positionType_ = PositionTypeEnum.RAW_GPS;
            this.longitudeDeg_ = 0;
            this.latitudeDeg_ = 0;
            this.horizontalAccuracyM_ = 0;
            this.altitudeM_ = 0;
            this.altitudeAccuracyM_ = 0;
            this.headingDeg_ = 0;
            this.speedMps_ = 0;
            this.satelliteNumber_ = 0;
            this.slopeDeg_ = 0;
            this.headingAccuracyDeg_ = 0;
            this.speedAccuracyMps_ = 0;
            this.slopeAccuracyDeg_ = 0;
            this.headingDetectionType_ = HeadingDetectionEnum.HEADING_RAW_GPS;
            this.speedDetectionType_ = SpeedDetectionEnum.SPEED_RAW_GPS;
            this.slopeDetectionType_ = SlopeDetectionEnum.SLOPE_RAW_GPS;
            this.accelerationVector_ = AccelerationVectorProtos.AccelerationVector.getDefaultInstance();
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public static Builder newBuilder(Position position) {
            return newBuilder().mergeFrom(position);
        }

        public static Position parseDelimitedFrom(InputStream inputStream) throws IOException {
            return PARSER.parseDelimitedFrom(inputStream);
        }

        public static Position parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return PARSER.parseDelimitedFrom(inputStream, extensionRegistryLite);
        }

        public static Position parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString);
        }

        public static Position parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString, extensionRegistryLite);
        }

        public static Position parseFrom(CodedInputStream codedInputStream) throws IOException {
            return PARSER.parseFrom(codedInputStream);
        }

        public static Position parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return PARSER.parseFrom(codedInputStream, extensionRegistryLite);
        }

        public static Position parseFrom(InputStream inputStream) throws IOException {
            return PARSER.parseFrom(inputStream);
        }

        public static Position parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return PARSER.parseFrom(inputStream, extensionRegistryLite);
        }

        public static Position parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bytes);
        }

        public static Position parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bytes, extensionRegistryLite);
        }

        public AccelerationVectorProtos.AccelerationVector getAccelerationVector() {
            return this.accelerationVector_;
        }

        public AccelerationVectorProtos.AccelerationVectorOrBuilder getAccelerationVectorOrBuilder() {
            return this.accelerationVector_;
        }

        public int getAltitudeAccuracyM() {
            return this.altitudeAccuracyM_;
        }

        public int getAltitudeM() {
            return this.altitudeM_;
        }

        public Position getDefaultInstanceForType() {
            return defaultInstance;
        }

        public int getHeadingAccuracyDeg() {
            return this.headingAccuracyDeg_;
        }

        public int getHeadingDeg() {
            return this.headingDeg_;
        }

        public HeadingDetectionEnum getHeadingDetectionType() {
            return this.headingDetectionType_;
        }

        public int getHorizontalAccuracyM() {
            return this.horizontalAccuracyM_;
        }

        public long getLatitudeDeg() {
            return this.latitudeDeg_;
        }

        public long getLongitudeDeg() {
            return this.longitudeDeg_;
        }

        public PositionTypeEnum getPositionType() {
            return this.positionType_;
        }

        public Parser<Position> getParserForType() {
            return PARSER;
        }

        public int getSatelliteNumber() {
            return this.satelliteNumber_;
        }

        public int getSerializedSize() {
            int memoized = this.memoizedSerializedSize;
            if (memoized != -1) {
                return memoized;
            }
            int size = 0;
            if ((this.bitField0_ & 1) == 1) {
                size = 0 + CodedOutputStream.computeUInt64Size(1, this.timestampUTCMs_);
            }
            if ((this.bitField0_ & 2) == 2) {
                size += CodedOutputStream.computeUInt64Size(2, this.timestampGPSMs_);
            }
            if ((this.bitField0_ & 4) == 4) {
                size += CodedOutputStream.computeEnumSize(3, this.positionType_.getNumber());
            }
            if ((this.bitField0_ & 8) == 8) {
                size += CodedOutputStream.computeSInt64Size(4, this.longitudeDeg_);
            }
            if ((this.bitField0_ & 16) == 16) {
                size += CodedOutputStream.computeSInt64Size(5, this.latitudeDeg_);
            }
            if ((this.bitField0_ & 32) == 32) {
                size += CodedOutputStream.computeSInt32Size(6, this.horizontalAccuracyM_);
            }
            if ((this.bitField0_ & 64) == 64) {
                size += CodedOutputStream.computeSInt32Size(7, this.altitudeM_);
            }
            if ((this.bitField0_ & 128) == 128) {
                size += CodedOutputStream.computeSInt32Size(8, this.altitudeAccuracyM_);
            }
            if ((this.bitField0_ & 256) == 256) {
                size += CodedOutputStream.computeSInt32Size(9, this.headingDeg_);
            }
            if ((this.bitField0_ & 512) == 512) {
                size += CodedOutputStream.computeSInt32Size(10, this.speedMps_);
            }
            if ((this.bitField0_ & 1024) == 1024) {
                size += CodedOutputStream.computeSInt32Size(11, this.satelliteNumber_);
            }
            if ((this.bitField0_ & 2048) == 2048) {
                size += CodedOutputStream.computeSInt32Size(12, this.slopeDeg_);
            }
            if ((this.bitField0_ & 4096) == 4096) {
                size += CodedOutputStream.computeSInt32Size(13, this.headingAccuracyDeg_);
            }
            if ((this.bitField0_ & 8192) == 8192) {
                size += CodedOutputStream.computeSInt32Size(14, this.speedAccuracyMps_);
            }
            if ((this.bitField0_ & 16384) == 16384) {
                size += CodedOutputStream.computeSInt32Size(15, this.slopeAccuracyDeg_);
            }
            if ((this.bitField0_ & 32768) == 32768) {
                size += CodedOutputStream.computeEnumSize(16, this.headingDetectionType_.getNumber());
            }
            if ((this.bitField0_ & 65536) == 65536) {
                size += CodedOutputStream.computeEnumSize(17, this.speedDetectionType_.getNumber());
            }
            if ((this.bitField0_ & 131072) == 131072) {
                size += CodedOutputStream.computeEnumSize(18, this.slopeDetectionType_.getNumber());
            }
            if ((this.bitField0_ & 262144) == 262144) {
                size += CodedOutputStream.computeMessageSize(19, this.accelerationVector_);
            }
            int serializedSize = size + getUnknownFields().getSerializedSize();
            this.memoizedSerializedSize = serializedSize;
            return serializedSize;
        }

        public int getSlopeAccuracyDeg() {
            return this.slopeAccuracyDeg_;
        }

        public int getSlopeDeg() {
            return this.slopeDeg_;
        }

        public SlopeDetectionEnum getSlopeDetectionType() {
            return this.slopeDetectionType_;
        }

        public int getSpeedAccuracyMps() {
            return this.speedAccuracyMps_;
        }

        public SpeedDetectionEnum getSpeedDetectionType() {
            return this.speedDetectionType_;
        }

        public int getSpeedMps() {
            return this.speedMps_;
        }

        public long getTimestampGPSMs() {
            return this.timestampGPSMs_;
        }

        public long getTimestampUTCMs() {
            return this.timestampUTCMs_;
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public boolean hasAccelerationVector() {
            return (this.bitField0_ & 262144) == 262144;
        }

        public boolean hasAltitudeAccuracyM() {
            return (this.bitField0_ & 128) == 128;
        }

        public boolean hasAltitudeM() {
            return (this.bitField0_ & 64) == 64;
        }

        public boolean hasHeadingAccuracyDeg() {
            return (this.bitField0_ & 4096) == 4096;
        }

        public boolean hasHeadingDeg() {
            return (this.bitField0_ & 256) == 256;
        }

        public boolean hasHeadingDetectionType() {
            return (this.bitField0_ & 32768) == 32768;
        }

        public boolean hasHorizontalAccuracyM() {
            return (this.bitField0_ & 32) == 32;
        }

        public boolean hasLatitudeDeg() {
            return (this.bitField0_ & 16) == 16;
        }

        public boolean hasLongitudeDeg() {
            return (this.bitField0_ & 8) == 8;
        }

        public boolean hasPositionType() {
            return (this.bitField0_ & 4) == 4;
        }

        public boolean hasSatelliteNumber() {
            return (this.bitField0_ & 1024) == 1024;
        }

        public boolean hasSlopeAccuracyDeg() {
            return (this.bitField0_ & 16384) == 16384;
        }

        public boolean hasSlopeDeg() {
            return (this.bitField0_ & 2048) == 2048;
        }

        public boolean hasSlopeDetectionType() {
            return (this.bitField0_ & 131072) == 131072;
        }

        public boolean hasSpeedAccuracyMps() {
            return (this.bitField0_ & 8192) == 8192;
        }

        public boolean hasSpeedDetectionType() {
            return (this.bitField0_ & 65536) == 65536;
        }

        public boolean hasSpeedMps() {
            return (this.bitField0_ & 512) == 512;
        }

        public boolean hasTimestampGPSMs() {
            return (this.bitField0_ & 2) == 2;
        }

        public boolean hasTimestampUTCMs() {
            return (this.bitField0_ & 1) == 1;
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        protected Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
            return new Builder(parent);
        }

        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            getSerializedSize();
            if ((this.bitField0_ & 1) == 1) {
                codedOutputStream.writeUInt64(1, this.timestampUTCMs_);
            }
            if ((this.bitField0_ & 2) == 2) {
                codedOutputStream.writeUInt64(2, this.timestampGPSMs_);
            }
            if ((this.bitField0_ & 4) == 4) {
                codedOutputStream.writeEnum(3, this.positionType_.getNumber());
            }
            if ((this.bitField0_ & 8) == 8) {
                codedOutputStream.writeSInt64(4, this.longitudeDeg_);
            }
            if ((this.bitField0_ & 16) == 16) {
                codedOutputStream.writeSInt64(5, this.latitudeDeg_);
            }
            if ((this.bitField0_ & 32) == 32) {
                codedOutputStream.writeSInt32(6, this.horizontalAccuracyM_);
            }
            if ((this.bitField0_ & 64) == 64) {
                codedOutputStream.writeSInt32(7, this.altitudeM_);
            }
            if ((this.bitField0_ & 128) == 128) {
                codedOutputStream.writeSInt32(8, this.altitudeAccuracyM_);
            }
            if ((this.bitField0_ & 256) == 256) {
                codedOutputStream.writeSInt32(9, this.headingDeg_);
            }
            if ((this.bitField0_ & 512) == 512) {
                codedOutputStream.writeSInt32(10, this.speedMps_);
            }
            if ((this.bitField0_ & 1024) == 1024) {
                codedOutputStream.writeSInt32(11, this.satelliteNumber_);
            }
            if ((this.bitField0_ & 2048) == 2048) {
                codedOutputStream.writeSInt32(12, this.slopeDeg_);
            }
            if ((this.bitField0_ & 4096) == 4096) {
                codedOutputStream.writeSInt32(13, this.headingAccuracyDeg_);
            }
            if ((this.bitField0_ & 8192) == 8192) {
                codedOutputStream.writeSInt32(14, this.speedAccuracyMps_);
            }
            if ((this.bitField0_ & 16384) == 16384) {
                codedOutputStream.writeSInt32(15, this.slopeAccuracyDeg_);
            }
            if ((this.bitField0_ & 32768) == 32768) {
                codedOutputStream.writeEnum(16, this.headingDetectionType_.getNumber());
            }
            if ((this.bitField0_ & 65536) == 65536) {
                codedOutputStream.writeEnum(17, this.speedDetectionType_.getNumber());
            }
            if ((this.bitField0_ & 131072) == 131072) {
                codedOutputStream.writeEnum(18, this.slopeDetectionType_.getNumber());
            }
            if ((this.bitField0_ & 262144) == 262144) {
                codedOutputStream.writeMessage(19, this.accelerationVector_);
            }
            getUnknownFields().writeTo(codedOutputStream);
        }

        private Position(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            initFields();
            UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
            boolean done = false;
            while (!done) {
                try {
                    try {
                        int readTag = codedInputStream.readTag();
                        switch (readTag) {
                            case 0:
                                done = true;
                                break;
                            case 8:
                                this.bitField0_ |= 1;
                                this.timestampUTCMs_ = codedInputStream.readUInt64();
                                break;
                            case 16:
                                this.bitField0_ |= 2;
                                this.timestampGPSMs_ = codedInputStream.readUInt64();
                                break;
                            case 24:
                                int readEnum = codedInputStream.readEnum();
                                PositionTypeEnum positionType = PositionTypeEnum.valueOf(readEnum);
                                if (positionType == null) {
                                    unknownFieldsBuilder.mergeVarintField(3, readEnum);
                                    break;
                                } else {
                                    this.bitField0_ |= 4;
                                    this.positionType_ = positionType;
                                    break;
                                }
                            case 32:
                                this.bitField0_ |= 8;
                                this.longitudeDeg_ = codedInputStream.readSInt64();
                                break;
                            case 40:
                                this.bitField0_ |= 16;
                                this.latitudeDeg_ = codedInputStream.readSInt64();
                                break;
                            case 48:
                                this.bitField0_ |= 32;
                                this.horizontalAccuracyM_ = codedInputStream.readSInt32();
                                break;
                            case 56:
                                this.bitField0_ |= 64;
                                this.altitudeM_ = codedInputStream.readSInt32();
                                break;
                            case 64:
                                this.bitField0_ |= 128;
                                this.altitudeAccuracyM_ = codedInputStream.readSInt32();
                                break;
                            case 72:
                                this.bitField0_ |= 256;
                                this.headingDeg_ = codedInputStream.readSInt32();
                                break;
                            case 80:
                                this.bitField0_ |= 512;
                                this.speedMps_ = codedInputStream.readSInt32();
                                break;
                            case 88:
                                this.bitField0_ |= 1024;
                                this.satelliteNumber_ = codedInputStream.readSInt32();
                                break;
                            case 96:
                                this.bitField0_ |= 2048;
                                this.slopeDeg_ = codedInputStream.readSInt32();
                                break;
                            case 104:
                                this.bitField0_ |= 4096;
                                this.headingAccuracyDeg_ = codedInputStream.readSInt32();
                                break;
                            case 112:
                                this.bitField0_ |= 8192;
                                this.speedAccuracyMps_ = codedInputStream.readSInt32();
                                break;
                            case 120:
                                this.bitField0_ |= 16384;
                                this.slopeAccuracyDeg_ = codedInputStream.readSInt32();
                                break;
                            case 128:
                                int readEnum2 = codedInputStream.readEnum();
                                HeadingDetectionEnum headingDetectionType = HeadingDetectionEnum.valueOf(readEnum2);
                                if (headingDetectionType == null) {
                                    unknownFieldsBuilder.mergeVarintField(16, readEnum2);
                                    break;
                                } else {
                                    this.bitField0_ |= 32768;
                                    this.headingDetectionType_ = headingDetectionType;
                                    break;
                                }
                            case 136:
                                int readEnum3 = codedInputStream.readEnum();
                                SpeedDetectionEnum speedDetectionType = SpeedDetectionEnum.valueOf(readEnum3);
                                if (speedDetectionType == null) {
                                    unknownFieldsBuilder.mergeVarintField(17, readEnum3);
                                    break;
                                } else {
                                    this.bitField0_ |= 65536;
                                    this.speedDetectionType_ = speedDetectionType;
                                    break;
                                }
                            case 144:
                                int readEnum4 = codedInputStream.readEnum();
                                SlopeDetectionEnum slopeDetectionType = SlopeDetectionEnum.valueOf(readEnum4);
                                if (slopeDetectionType == null) {
                                    unknownFieldsBuilder.mergeVarintField(18, readEnum4);
                                    break;
                                } else {
                                    this.bitField0_ |= 131072;
                                    this.slopeDetectionType_ = slopeDetectionType;
                                    break;
                                }
                            case 154:
                                // A repeated occurrence of the message field is merged into the earlier one
                                AccelerationVectorProtos.AccelerationVector.Builder subBuilder = null;
                                if ((this.bitField0_ & 262144) == 262144) {
                                    subBuilder = this.accelerationVector_.toBuilder();
                                }
                                AccelerationVectorProtos.AccelerationVector parsed = (AccelerationVectorProtos.AccelerationVector) codedInputStream.readMessage(AccelerationVectorProtos.AccelerationVector.PARSER, extensionRegistryLite);
                                this.accelerationVector_ = parsed;
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(parsed);
                                    this.accelerationVector_ = subBuilder.buildPartial();
                                }
                                this.bitField0_ |= 262144;
                                break;
                            default:
                                if (parseUnknownField(codedInputStream, unknownFieldsBuilder, extensionRegistryLite, readTag)) {
                                    break;
                                } else {
                                    done = true;
                                    break;
                                }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e) {
                        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
                    }
                } catch (Throwable th) {
                    this.unknownFields = unknownFieldsBuilder.build();
                    makeExtensionsImmutable();
                    throw th;
                }
            }
            this.unknownFields = unknownFieldsBuilder.build();
            makeExtensionsImmutable();
        }

        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return PositionProtos.internal_static_proto_Position_fieldAccessorTable.ensureFieldAccessorsInitialized(Position.class, Builder.class);
        }

        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static final class Builder extends GeneratedMessage.Builder<Builder> implements PositionOrBuilder {
            private SingleFieldBuilder<AccelerationVectorProtos.AccelerationVector, AccelerationVectorProtos.AccelerationVector.Builder, AccelerationVectorProtos.AccelerationVectorOrBuilder> accelerationVectorBuilder_;
            private int altitudeAccuracyM_;
            private int altitudeM_;
            private AccelerationVectorProtos.AccelerationVector accelerationVector_;
            private int bitField0_;
            private int headingAccuracyDeg_;
            private int headingDeg_;
            private HeadingDetectionEnum headingDetectionType_;
            private int horizontalAccuracyM_;
            private long latitudeDeg_;
            private long longitudeDeg_;
            private PositionTypeEnum positionType_;
            private int satelliteNumber_;
            private int slopeAccuracyDeg_;
            private int slopeDeg_;
            private SlopeDetectionEnum slopeDetectionType_;
            private int speedAccuracyMps_;
            private SpeedDetectionEnum speedDetectionType_;
            private int speedMps_;
            private long timestampGPSMs_;
            private long timestampUTCMs_;

            private Builder() {
                this.positionType_ = PositionTypeEnum.RAW_GPS;
                this.headingDetectionType_ = HeadingDetectionEnum.HEADING_RAW_GPS;
                this.speedDetectionType_ = SpeedDetectionEnum.SPEED_RAW_GPS;
                this.slopeDetectionType_ = SlopeDetectionEnum.SLOPE_RAW_GPS;
                this.accelerationVector_ = AccelerationVectorProtos.AccelerationVector.getDefaultInstance();
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessage.BuilderParent builderParent) {
                super(builderParent);
                this.positionType_ = PositionTypeEnum.RAW_GPS;
                this.headingDetectionType_ = HeadingDetectionEnum.HEADING_RAW_GPS;
                this.speedDetectionType_ = SpeedDetectionEnum.SPEED_RAW_GPS;
                this.slopeDetectionType_ = SlopeDetectionEnum.SLOPE_RAW_GPS;
                this.accelerationVector_ = AccelerationVectorProtos.AccelerationVector.getDefaultInstance();
                maybeForceBuilderInitialization();
            }

            private static Builder create() {
                return new Builder();
            }

            private SingleFieldBuilder<AccelerationVectorProtos.AccelerationVector, AccelerationVectorProtos.AccelerationVector.Builder, AccelerationVectorProtos.AccelerationVectorOrBuilder> getAccelerationVectorFieldBuilder() {
                if (this.accelerationVectorBuilder_ == null) {
                    this.accelerationVectorBuilder_ = new SingleFieldBuilder<>(getAccelerationVector(), getParentForChildren(), isClean());
                    this.accelerationVector_ = null;
                }
                return this.accelerationVectorBuilder_;
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return PositionProtos.internal_static_proto_Position_descriptor;
            }

            protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return PositionProtos.internal_static_proto_Position_fieldAccessorTable.ensureFieldAccessorsInitialized(Position.class, Builder.class);
            }

            private void maybeForceBuilderInitialization() {
                if (Position.alwaysUseFieldBuilders) {
                    getAccelerationVectorFieldBuilder();
                }
            }

            public Builder clear() {
                super.clear();
                this.timestampUTCMs_ = 0;
                this.bitField0_ &= -2;
                this.timestampGPSMs_ = 0;
                this.bitField0_ &= -3;
                this.positionType_ = PositionTypeEnum.RAW_GPS;
                this.bitField0_ &= -5;
                this.longitudeDeg_ = 0;
                this.bitField0_ &= -9;
                this.latitudeDeg_ = 0;
                this.bitField0_ &= -17;
                this.horizontalAccuracyM_ = 0;
                this.bitField0_ &= -33;
                this.altitudeM_ = 0;
                this.bitField0_ &= -65;
                this.altitudeAccuracyM_ = 0;
                this.bitField0_ &= -129;
                this.headingDeg_ = 0;
                this.bitField0_ &= -257;
                this.speedMps_ = 0;
                this.bitField0_ &= -513;
                this.satelliteNumber_ = 0;
                this.bitField0_ &= -1025;
                this.slopeDeg_ = 0;
                this.bitField0_ &= -2049;
                this.headingAccuracyDeg_ = 0;
                this.bitField0_ &= -4097;
                this.speedAccuracyMps_ = 0;
                this.bitField0_ &= -8193;
                this.slopeAccuracyDeg_ = 0;
                this.bitField0_ &= -16385;
                this.headingDetectionType_ = HeadingDetectionEnum.HEADING_RAW_GPS;
                this.bitField0_ &= -32769;
                this.speedDetectionType_ = SpeedDetectionEnum.SPEED_RAW_GPS;
                this.bitField0_ &= -65537;
                this.slopeDetectionType_ = SlopeDetectionEnum.SLOPE_RAW_GPS;
                this.bitField0_ &= -131073;
                if (this.accelerationVectorBuilder_ == null) {
                    this.accelerationVector_ = AccelerationVectorProtos.AccelerationVector.getDefaultInstance();
                } else {
                    this.accelerationVectorBuilder_.clear();
                }
                this.bitField0_ &= -262145;
                return this;
            }

            public Builder clearAccelerationVector() {
                if (this.accelerationVectorBuilder_ == null) {
                    this.accelerationVector_ = AccelerationVectorProtos.AccelerationVector.getDefaultInstance();
                    onChanged();
                } else {
                    this.accelerationVectorBuilder_.clear();
                }
                this.bitField0_ &= -262145;
                return this;
            }

            public Builder clearAltitudeAccuracyM() {
                this.bitField0_ &= -129;
                this.altitudeAccuracyM_ = 0;
                onChanged();
                return this;
            }

            public Builder clearAltitudeM() {
                this.bitField0_ &= -65;
                this.altitudeM_ = 0;
                onChanged();
                return this;
            }

            public Builder clearHeadingAccuracyDeg() {
                this.bitField0_ &= -4097;
                this.headingAccuracyDeg_ = 0;
                onChanged();
                return this;
            }

            public Builder clearHeadingDeg() {
                this.bitField0_ &= -257;
                this.headingDeg_ = 0;
                onChanged();
                return this;
            }

            public Builder clearHeadingDetectionType() {
                this.bitField0_ &= -32769;
                this.headingDetectionType_ = HeadingDetectionEnum.HEADING_RAW_GPS;
                onChanged();
                return this;
            }

            public Builder clearHorizontalAccuracyM() {
                this.bitField0_ &= -33;
                this.horizontalAccuracyM_ = 0;
                onChanged();
                return this;
            }

            public Builder clearLatitudeDeg() {
                this.bitField0_ &= -17;
                this.latitudeDeg_ = 0;
                onChanged();
                return this;
            }

            public Builder clearLongitudeDeg() {
                this.bitField0_ &= -9;
                this.longitudeDeg_ = 0;
                onChanged();
                return this;
            }

            public Builder clearPositionType() {
                this.bitField0_ &= -5;
                this.positionType_ = PositionTypeEnum.RAW_GPS;
                onChanged();
                return this;
            }

            public Builder clearSatelliteNumber() {
                this.bitField0_ &= -1025;
                this.satelliteNumber_ = 0;
                onChanged();
                return this;
            }

            public Builder clearSlopeAccuracyDeg() {
                this.bitField0_ &= -16385;
                this.slopeAccuracyDeg_ = 0;
                onChanged();
                return this;
            }

            public Builder clearSlopeDeg() {
                this.bitField0_ &= -2049;
                this.slopeDeg_ = 0;
                onChanged();
                return this;
            }

            public Builder clearSlopeDetectionType() {
                this.bitField0_ &= -131073;
                this.slopeDetectionType_ = SlopeDetectionEnum.SLOPE_RAW_GPS;
                onChanged();
                return this;
            }

            public Builder clearSpeedAccuracyMps() {
                this.bitField0_ &= -8193;
                this.speedAccuracyMps_ = 0;
                onChanged();
                return this;
            }

            public Builder clearSpeedDetectionType() {
                this.bitField0_ &= -65537;
                this.speedDetectionType_ = SpeedDetectionEnum.SPEED_RAW_GPS;
                onChanged();
                return this;
            }

            public Builder clearSpeedMps() {
                this.bitField0_ &= -513;
                this.speedMps_ = 0;
                onChanged();
                return this;
            }

            public Builder clearTimestampGPSMs() {
                this.bitField0_ &= -3;
                this.timestampGPSMs_ = 0;
                onChanged();
                return this;
            }

            public Builder clearTimestampUTCMs() {
                this.bitField0_ &= -2;
                this.timestampUTCMs_ = 0;
                onChanged();
                return this;
            }

            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public Position build() {
                Position result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public Position buildPartial() {
                Position result = new Position(this);
                int fromBitField0 = this.bitField0_;
                int toBitField0 = 0;
                if ((fromBitField0 & 1) == 1) {
                    toBitField0 |= 1;
                }
                result.timestampUTCMs_ = this.timestampUTCMs_;
                if ((fromBitField0 & 2) == 2) {
                    toBitField0 |= 2;
                }
                result.timestampGPSMs_ = this.timestampGPSMs_;
                if ((fromBitField0 & 4) == 4) {
                    toBitField0 |= 4;
                }
                result.positionType_ = this.positionType_;
                if ((fromBitField0 & 8) == 8) {
                    toBitField0 |= 8;
                }
                result.longitudeDeg_ = this.longitudeDeg_;
                if ((fromBitField0 & 16) == 16) {
                    toBitField0 |= 16;
                }
                result.latitudeDeg_ = this.latitudeDeg_;
                if ((fromBitField0 & 32) == 32) {
                    toBitField0 |= 32;
                }
                result.horizontalAccuracyM_ = this.horizontalAccuracyM_;
                if ((fromBitField0 & 64) == 64) {
                    toBitField0 |= 64;
                }
                result.altitudeM_ = this.altitudeM_;
                if ((fromBitField0 & 128) == 128) {
                    toBitField0 |= 128;
                }
                result.altitudeAccuracyM_ = this.altitudeAccuracyM_;
                if ((fromBitField0 & 256) == 256) {
                    toBitField0 |= 256;
                }
                result.headingDeg_ = this.headingDeg_;
                if ((fromBitField0 & 512) == 512) {
                    toBitField0 |= 512;
                }
                result.speedMps_ = this.speedMps_;
                if ((fromBitField0 & 1024) == 1024) {
                    toBitField0 |= 1024;
                }
                result.satelliteNumber_ = this.satelliteNumber_;
                if ((fromBitField0 & 2048) == 2048) {
                    toBitField0 |= 2048;
                }
                result.slopeDeg_ = this.slopeDeg_;
                if ((fromBitField0 & 4096) == 4096) {
                    toBitField0 |= 4096;
                }
                result.headingAccuracyDeg_ = this.headingAccuracyDeg_;
                if ((fromBitField0 & 8192) == 8192) {
                    toBitField0 |= 8192;
                }
                result.speedAccuracyMps_ = this.speedAccuracyMps_;
                if ((fromBitField0 & 16384) == 16384) {
                    toBitField0 |= 16384;
                }
                result.slopeAccuracyDeg_ = this.slopeAccuracyDeg_;
                if ((fromBitField0 & 32768) == 32768) {
                    toBitField0 |= 32768;
                }
                result.headingDetectionType_ = this.headingDetectionType_;
                if ((fromBitField0 & 65536) == 65536) {
                    toBitField0 |= 65536;
                }
                result.speedDetectionType_ = this.speedDetectionType_;
                if ((fromBitField0 & 131072) == 131072) {
                    toBitField0 |= 131072;
                }
                result.slopeDetectionType_ = this.slopeDetectionType_;
                if ((fromBitField0 & 262144) == 262144) {
                    toBitField0 |= 262144;
                }
                if (this.accelerationVectorBuilder_ == null) {
                    result.accelerationVector_ = this.accelerationVector_;
                } else {
                    result.accelerationVector_ = this.accelerationVectorBuilder_.build();
                }
                result.bitField0_ = toBitField0;
                onBuilt();
                return result;
            }

            public AccelerationVectorProtos.AccelerationVector getAccelerationVector() {
                return this.accelerationVectorBuilder_ == null ? this.accelerationVector_ : (AccelerationVectorProtos.AccelerationVector) this.accelerationVectorBuilder_.getMessage();
            }

            public AccelerationVectorProtos.AccelerationVector.Builder getAccelerationVectorBuilder() {
                this.bitField0_ |= 262144;
                onChanged();
                return (AccelerationVectorProtos.AccelerationVector.Builder) getAccelerationVectorFieldBuilder().getBuilder();
            }

            public AccelerationVectorProtos.AccelerationVectorOrBuilder getAccelerationVectorOrBuilder() {
                return this.accelerationVectorBuilder_ != null ? (AccelerationVectorProtos.AccelerationVectorOrBuilder) this.accelerationVectorBuilder_.getMessageOrBuilder() : this.accelerationVector_;
            }

            public int getAltitudeAccuracyM() {
                return this.altitudeAccuracyM_;
            }

            public int getAltitudeM() {
                return this.altitudeM_;
            }

            public Position getDefaultInstanceForType() {
                return Position.getDefaultInstance();
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return PositionProtos.internal_static_proto_Position_descriptor;
            }

            public int getHeadingAccuracyDeg() {
                return this.headingAccuracyDeg_;
            }

            public int getHeadingDeg() {
                return this.headingDeg_;
            }

            public HeadingDetectionEnum getHeadingDetectionType() {
                return this.headingDetectionType_;
            }

            public int getHorizontalAccuracyM() {
                return this.horizontalAccuracyM_;
            }

            public long getLatitudeDeg() {
                return this.latitudeDeg_;
            }

            public long getLongitudeDeg() {
                return this.longitudeDeg_;
            }

            public PositionTypeEnum getPositionType() {
                return this.positionType_;
            }

            public int getSatelliteNumber() {
                return this.satelliteNumber_;
            }

            public int getSlopeAccuracyDeg() {
                return this.slopeAccuracyDeg_;
            }

            public int getSlopeDeg() {
                return this.slopeDeg_;
            }

            public SlopeDetectionEnum getSlopeDetectionType() {
                return this.slopeDetectionType_;
            }

            public int getSpeedAccuracyMps() {
                return this.speedAccuracyMps_;
            }

            public SpeedDetectionEnum getSpeedDetectionType() {
                return this.speedDetectionType_;
            }

            public int getSpeedMps() {
                return this.speedMps_;
            }

            public long getTimestampGPSMs() {
                return this.timestampGPSMs_;
            }

            public long getTimestampUTCMs() {
                return this.timestampUTCMs_;
            }

            public boolean hasAccelerationVector() {
                return (this.bitField0_ & 262144) == 262144;
            }

            public boolean hasAltitudeAccuracyM() {
                return (this.bitField0_ & 128) == 128;
            }

            public boolean hasAltitudeM() {
                return (this.bitField0_ & 64) == 64;
            }

            public boolean hasHeadingAccuracyDeg() {
                return (this.bitField0_ & 4096) == 4096;
            }

            public boolean hasHeadingDeg() {
                return (this.bitField0_ & 256) == 256;
            }

            public boolean hasHeadingDetectionType() {
                return (this.bitField0_ & 32768) == 32768;
            }

            public boolean hasHorizontalAccuracyM() {
                return (this.bitField0_ & 32) == 32;
            }

            public boolean hasLatitudeDeg() {
                return (this.bitField0_ & 16) == 16;
            }

            public boolean hasLongitudeDeg() {
                return (this.bitField0_ & 8) == 8;
            }

            public boolean hasPositionType() {
                return (this.bitField0_ & 4) == 4;
            }

            public boolean hasSatelliteNumber() {
                return (this.bitField0_ & 1024) == 1024;
            }

            public boolean hasSlopeAccuracyDeg() {
                return (this.bitField0_ & 16384) == 16384;
            }

            public boolean hasSlopeDeg() {
                return (this.bitField0_ & 2048) == 2048;
            }

            public boolean hasSlopeDetectionType() {
                return (this.bitField0_ & 131072) == 131072;
            }

            public boolean hasSpeedAccuracyMps() {
                return (this.bitField0_ & 8192) == 8192;
            }

            public boolean hasSpeedDetectionType() {
                return (this.bitField0_ & 65536) == 65536;
            }

            public boolean hasSpeedMps() {
                return (this.bitField0_ & 512) == 512;
            }

            public boolean hasTimestampGPSMs() {
                return (this.bitField0_ & 2) == 2;
            }

            public boolean hasTimestampUTCMs() {
                return (this.bitField0_ & 1) == 1;
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeAccelerationVector(AccelerationVectorProtos.AccelerationVector accelerationVector) {
                if (this.accelerationVectorBuilder_ == null) {
                    if ((this.bitField0_ & 262144) != 262144 || this.accelerationVector_ == AccelerationVectorProtos.AccelerationVector.getDefaultInstance()) {
                        this.accelerationVector_ = accelerationVector;
                    } else {
                        this.accelerationVector_ = AccelerationVectorProtos.AccelerationVector.newBuilder(this.accelerationVector_).mergeFrom(accelerationVector).buildPartial();
                    }
                    onChanged();
                } else {
                    this.accelerationVectorBuilder_.mergeFrom(accelerationVector);
                }
                this.bitField0_ |= 262144;
                return this;
            }

            public Builder mergeFrom(Message message) {
                if (message instanceof Position) {
                    return mergeFrom((Position) message);
                }
                super.mergeFrom(message);
                return this;
            }

            public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                Position position = null;
                try {
                    try {
                        Position parsed = (Position) Position.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
                        if (parsed != null) {
                            mergeFrom(parsed);
                        }
                        return this;
                    } catch (InvalidProtocolBufferException e) {
                        position = (Position) e.getUnfinishedMessage();
                        throw e;
                    }
                } catch (Throwable th) {
                    // Keeps whatever was parsed before the failure
                    if (position != null) {
                        mergeFrom(position);
                    }
                    throw th;
                }
            }

            public Builder mergeFrom(Position position) {
                if (position != Position.getDefaultInstance()) {
                    if (position.hasTimestampUTCMs()) {
                        setTimestampUTCMs(position.getTimestampUTCMs());
                    }
                    if (position.hasTimestampGPSMs()) {
                        setTimestampGPSMs(position.getTimestampGPSMs());
                    }
                    if (position.hasPositionType()) {
                        setPositionType(position.getPositionType());
                    }
                    if (position.hasLongitudeDeg()) {
                        setLongitudeDeg(position.getLongitudeDeg());
                    }
                    if (position.hasLatitudeDeg()) {
                        setLatitudeDeg(position.getLatitudeDeg());
                    }
                    if (position.hasHorizontalAccuracyM()) {
                        setHorizontalAccuracyM(position.getHorizontalAccuracyM());
                    }
                    if (position.hasAltitudeM()) {
                        setAltitudeM(position.getAltitudeM());
                    }
                    if (position.hasAltitudeAccuracyM()) {
                        setAltitudeAccuracyM(position.getAltitudeAccuracyM());
                    }
                    if (position.hasHeadingDeg()) {
                        setHeadingDeg(position.getHeadingDeg());
                    }
                    if (position.hasSpeedMps()) {
                        setSpeedMps(position.getSpeedMps());
                    }
                    if (position.hasSatelliteNumber()) {
                        setSatelliteNumber(position.getSatelliteNumber());
                    }
                    if (position.hasSlopeDeg()) {
                        setSlopeDeg(position.getSlopeDeg());
                    }
                    if (position.hasHeadingAccuracyDeg()) {
                        setHeadingAccuracyDeg(position.getHeadingAccuracyDeg());
                    }
                    if (position.hasSpeedAccuracyMps()) {
                        setSpeedAccuracyMps(position.getSpeedAccuracyMps());
                    }
                    if (position.hasSlopeAccuracyDeg()) {
                        setSlopeAccuracyDeg(position.getSlopeAccuracyDeg());
                    }
                    if (position.hasHeadingDetectionType()) {
                        setHeadingDetectionType(position.getHeadingDetectionType());
                    }
                    if (position.hasSpeedDetectionType()) {
                        setSpeedDetectionType(position.getSpeedDetectionType());
                    }
                    if (position.hasSlopeDetectionType()) {
                        setSlopeDetectionType(position.getSlopeDetectionType());
                    }
                    if (position.hasAccelerationVector()) {
                        mergeAccelerationVector(position.getAccelerationVector());
                    }
                    mergeUnknownFields(position.getUnknownFields());
                }
                return this;
            }

            public Builder setAccelerationVector(AccelerationVectorProtos.AccelerationVector.Builder builder) {
                if (this.accelerationVectorBuilder_ == null) {
                    this.accelerationVector_ = builder.build();
                    onChanged();
                } else {
                    this.accelerationVectorBuilder_.setMessage(builder.build());
                }
                this.bitField0_ |= 262144;
                return this;
            }

            public Builder setAccelerationVector(AccelerationVectorProtos.AccelerationVector accelerationVector) {
                if (this.accelerationVectorBuilder_ != null) {
                    this.accelerationVectorBuilder_.setMessage(accelerationVector);
                } else if (accelerationVector == null) {
                    throw new NullPointerException();
                } else {
                    this.accelerationVector_ = accelerationVector;
                    onChanged();
                }
                this.bitField0_ |= 262144;
                return this;
            }

            public Builder setAltitudeAccuracyM(int value) {
                this.bitField0_ |= 128;
                this.altitudeAccuracyM_ = value;
                onChanged();
                return this;
            }

            public Builder setAltitudeM(int value) {
                this.bitField0_ |= 64;
                this.altitudeM_ = value;
                onChanged();
                return this;
            }

            public Builder setHeadingAccuracyDeg(int value) {
                this.bitField0_ |= 4096;
                this.headingAccuracyDeg_ = value;
                onChanged();
                return this;
            }

            public Builder setHeadingDeg(int value) {
                this.bitField0_ |= 256;
                this.headingDeg_ = value;
                onChanged();
                return this;
            }

            public Builder setHeadingDetectionType(HeadingDetectionEnum headingDetectionEnum) {
                if (headingDetectionEnum == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 32768;
                this.headingDetectionType_ = headingDetectionEnum;
                onChanged();
                return this;
            }

            public Builder setHorizontalAccuracyM(int value) {
                this.bitField0_ |= 32;
                this.horizontalAccuracyM_ = value;
                onChanged();
                return this;
            }

            public Builder setLatitudeDeg(long value) {
                this.bitField0_ |= 16;
                this.latitudeDeg_ = value;
                onChanged();
                return this;
            }

            public Builder setLongitudeDeg(long value) {
                this.bitField0_ |= 8;
                this.longitudeDeg_ = value;
                onChanged();
                return this;
            }

            public Builder setPositionType(PositionTypeEnum positionTypeEnum) {
                if (positionTypeEnum == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 4;
                this.positionType_ = positionTypeEnum;
                onChanged();
                return this;
            }

            public Builder setSatelliteNumber(int value) {
                this.bitField0_ |= 1024;
                this.satelliteNumber_ = value;
                onChanged();
                return this;
            }

            public Builder setSlopeAccuracyDeg(int value) {
                this.bitField0_ |= 16384;
                this.slopeAccuracyDeg_ = value;
                onChanged();
                return this;
            }

            public Builder setSlopeDeg(int value) {
                this.bitField0_ |= 2048;
                this.slopeDeg_ = value;
                onChanged();
                return this;
            }

            public Builder setSlopeDetectionType(SlopeDetectionEnum slopeDetectionEnum) {
                if (slopeDetectionEnum == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 131072;
                this.slopeDetectionType_ = slopeDetectionEnum;
                onChanged();
                return this;
            }

            public Builder setSpeedAccuracyMps(int value) {
                this.bitField0_ |= 8192;
                this.speedAccuracyMps_ = value;
                onChanged();
                return this;
            }

            public Builder setSpeedDetectionType(SpeedDetectionEnum speedDetectionEnum) {
                if (speedDetectionEnum == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 65536;
                this.speedDetectionType_ = speedDetectionEnum;
                onChanged();
                return this;
            }

            public Builder setSpeedMps(int value) {
                this.bitField0_ |= 512;
                this.speedMps_ = value;
                onChanged();
                return this;
            }

            public Builder setTimestampGPSMs(long value) {
                this.bitField0_ |= 2;
                this.timestampGPSMs_ = value;
                onChanged();
                return this;
            }

            public Builder setTimestampUTCMs(long value) {
                this.bitField0_ |= 1;
                this.timestampUTCMs_ = value;
                onChanged();
                return this;
            }
        }

        public enum HeadingDetectionEnum implements ProtocolMessageEnum {
            HEADING_RAW_GPS(0, 1),
            HEADING_MAGNETIC_SENSOR(1, 2),
            HEADING_MULTI_SENSOR_FUSION(2, 3),
            HEADING_BY_MAP(3, 4);
            
            public static final int HEADING_BY_MAP_VALUE = 4;
            public static final int HEADING_MAGNETIC_SENSOR_VALUE = 2;
            public static final int HEADING_MULTI_SENSOR_FUSION_VALUE = 3;
            public static final int HEADING_RAW_GPS_VALUE = 1;
            private static final HeadingDetectionEnum[] VALUES = values();
            private static Internal.EnumLiteMap<HeadingDetectionEnum> internalValueMap = new Internal.EnumLiteMap<HeadingDetectionEnum>() {
                public HeadingDetectionEnum findValueByNumber(int number) {
                    return HeadingDetectionEnum.valueOf(number);
                }
            };
            private final int index;
            private final int value;

            private HeadingDetectionEnum(int index, int value) {
                this.index = index;
                this.value = value;
            }

            public static final Descriptors.EnumDescriptor getDescriptor() {
                return Position.getDescriptor().getEnumTypes().get(1);
            }

            public static Internal.EnumLiteMap<HeadingDetectionEnum> internalGetValueMap() {
                return internalValueMap;
            }

            public static HeadingDetectionEnum valueOf(int number) {
                switch (number) {
                    case 1:
                        return HEADING_RAW_GPS;
                    case 2:
                        return HEADING_MAGNETIC_SENSOR;
                    case 3:
                        return HEADING_MULTI_SENSOR_FUSION;
                    case 4:
                        return HEADING_BY_MAP;
                    default:
                        return null;
                }
            }

            public static HeadingDetectionEnum valueOf(Descriptors.EnumValueDescriptor enumValueDescriptor) {
                if (enumValueDescriptor.getType() == getDescriptor()) {
                    return VALUES[enumValueDescriptor.getIndex()];
                }
                throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
            }

            public Descriptors.EnumDescriptor getDescriptorForType() {
                return getDescriptor();
            }

            public int getNumber() {
                return this.value;
            }

            public final Descriptors.EnumValueDescriptor getValueDescriptor() {
                return getDescriptor().getValues().get(this.index);
            }
        }

        public enum PositionTypeEnum implements ProtocolMessageEnum {
            RAW_GPS(0, 1),
            FILTERED(1, 2),
            MAP_MATCHED_REGULAR_MAP(2, 3),
            MAP_MATCHED_HD_MAP(3, 4),
            MAP_MATCHED_HD_MAP_LANE(4, 5);
            
            public static final int FILTERED_VALUE = 2;
            public static final int MAP_MATCHED_HD_MAP_LANE_VALUE = 5;
            public static final int MAP_MATCHED_HD_MAP_VALUE = 4;
            public static final int MAP_MATCHED_REGULAR_MAP_VALUE = 3;
            public static final int RAW_GPS_VALUE = 1;
            private static final PositionTypeEnum[] VALUES = values();
            private static Internal.EnumLiteMap<PositionTypeEnum> internalValueMap = new Internal.EnumLiteMap<PositionTypeEnum>() {
                public PositionTypeEnum findValueByNumber(int number) {
                    return PositionTypeEnum.valueOf(number);
                }
            };
            private final int index;
            private final int value;

            private PositionTypeEnum(int index, int value) {
                this.index = index;
                this.value = value;
            }

            public static final Descriptors.EnumDescriptor getDescriptor() {
                return Position.getDescriptor().getEnumTypes().get(0);
            }

            public static Internal.EnumLiteMap<PositionTypeEnum> internalGetValueMap() {
                return internalValueMap;
            }

            public static PositionTypeEnum valueOf(int number) {
                switch (number) {
                    case 1:
                        return RAW_GPS;
                    case 2:
                        return FILTERED;
                    case 3:
                        return MAP_MATCHED_REGULAR_MAP;
                    case 4:
                        return MAP_MATCHED_HD_MAP;
                    case 5:
                        return MAP_MATCHED_HD_MAP_LANE;
                    default:
                        return null;
                }
            }

            public static PositionTypeEnum valueOf(Descriptors.EnumValueDescriptor enumValueDescriptor) {
                if (enumValueDescriptor.getType() == getDescriptor()) {
                    return VALUES[enumValueDescriptor.getIndex()];
                }
                throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
            }

            public Descriptors.EnumDescriptor getDescriptorForType() {
                return getDescriptor();
            }

            public int getNumber() {
                return this.value;
            }

            public final Descriptors.EnumValueDescriptor getValueDescriptor() {
                return getDescriptor().getValues().get(this.index);
            }
        }

        public enum SlopeDetectionEnum implements ProtocolMessageEnum {
            SLOPE_RAW_GPS(0, 1),
            SLOPE_ACCELEROMETER_SENSOR(1, 2),
            SLOPE_MULTI_SENSOR_FUSION(2, 3),
            SLOPE_BY_MAP(3, 4);
            
            public static final int SLOPE_ACCELEROMETER_SENSOR_VALUE = 2;
            public static final int SLOPE_BY_MAP_VALUE = 4;
            public static final int SLOPE_MULTI_SENSOR_FUSION_VALUE = 3;
            public static final int SLOPE_RAW_GPS_VALUE = 1;
            private static final SlopeDetectionEnum[] VALUES = values();
            private static Internal.EnumLiteMap<SlopeDetectionEnum> internalValueMap = new Internal.EnumLiteMap<SlopeDetectionEnum>() {
                public SlopeDetectionEnum findValueByNumber(int number) {
                    return SlopeDetectionEnum.valueOf(number);
                }
            };
            private final int index;
            private final int value;

            private SlopeDetectionEnum(int index, int value) {
                this.index = index;
                this.value = value;
            }

            public static final Descriptors.EnumDescriptor getDescriptor() {
                return Position.getDescriptor().getEnumTypes().get(3);
            }

            public static Internal.EnumLiteMap<SlopeDetectionEnum> internalGetValueMap() {
                return internalValueMap;
            }

            public static SlopeDetectionEnum valueOf(int number) {
                switch (number) {
                    case 1:
                        return SLOPE_RAW_GPS;
                    case 2:
                        return SLOPE_ACCELEROMETER_SENSOR;
                    case 3:
                        return SLOPE_MULTI_SENSOR_FUSION;
                    case 4:
                        return SLOPE_BY_MAP;
                    default:
                        return null;
                }
            }

            public static SlopeDetectionEnum valueOf(Descriptors.EnumValueDescriptor enumValueDescriptor) {
                if (enumValueDescriptor.getType() == getDescriptor()) {
                    return VALUES[enumValueDescriptor.getIndex()];
                }
                throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
            }

            public Descriptors.EnumDescriptor getDescriptorForType() {
                return getDescriptor();
            }

            public int getNumber() {
                return this.value;
            }

            public final Descriptors.EnumValueDescriptor getValueDescriptor() {
                return getDescriptor().getValues().get(this.index);
            }
        }

        public enum SpeedDetectionEnum implements ProtocolMessageEnum {
            SPEED_RAW_GPS(0, 1),
            SPEED_WHEEL_TICKS(1, 2),
            SPEED_RADAR_SONAR(2, 3);
            
            public static final int SPEED_RADAR_SONAR_VALUE = 3;
            public static final int SPEED_RAW_GPS_VALUE = 1;
            public static final int SPEED_WHEEL_TICKS_VALUE = 2;
            private static final SpeedDetectionEnum[] VALUES = values();
            private static Internal.EnumLiteMap<SpeedDetectionEnum> internalValueMap = new Internal.EnumLiteMap<SpeedDetectionEnum>() {
                public SpeedDetectionEnum findValueByNumber(int number) {
                    return SpeedDetectionEnum.valueOf(number);
                }
            };
            private final int index;
            private final int value;

            private SpeedDetectionEnum(int index, int value) {
                this.index = index;
                this.value = value;
            }

            public static final Descriptors.EnumDescriptor getDescriptor() {
                return Position.getDescriptor().getEnumTypes().get(2);
            }

            public static Internal.EnumLiteMap<SpeedDetectionEnum> internalGetValueMap() {
                return internalValueMap;
            }

            public static SpeedDetectionEnum valueOf(int number) {
                switch (number) {
                    case 1:
                        return SPEED_RAW_GPS;
                    case 2:
                        return SPEED_WHEEL_TICKS;
                    case 3:
                        return SPEED_RADAR_SONAR;
                    default:
                        return null;
                }
            }

            public static SpeedDetectionEnum valueOf(Descriptors.EnumValueDescriptor enumValueDescriptor) {
                if (enumValueDescriptor.getType() == getDescriptor()) {
                    return VALUES[enumValueDescriptor.getIndex()];
                }
                throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
            }

            public Descriptors.EnumDescriptor getDescriptorForType() {
                return getDescriptor();
            }

            public int getNumber() {
                return this.value;
            }

            public final Descriptors.EnumValueDescriptor getValueDescriptor() {
                return getDescriptor().getValues().get(this.index);
            }
        }
    }

    static {
        String[] descriptorData = {"\n\u0013data_position.proto\u0012\u0005proto\u001a\u000edata_acc.proto\"\u00e2\b\n\bPosition\u0012\u0017\n\u000ftimestampUTC_ms\u0018\u0001 \u0001(\u0004\u0012\u0017\n\u000ftimestampGPS_ms\u0018\u0002 \u0001(\u0004\u00126\n\fpositionType\u0018\u0003 \u0001(\u000e2 .proto.Position.PositionTypeEnum\u0012\u0015\n\rlongitude_deg\u0018\u0004 \u0001(\u0012\u0012\u0014\n\flatitude_deg\u0018\u0005 \u0001(\u0012\u0012\u001c\n\u0014horizontalAccuracy_m\u0018\u0006 \u0001(\u0011\u0012\u0012\n\naltitude_m\u0018\u0007 \u0001(\u0011\u0012\u001a\n\u0012altitudeAccuracy_m\u0018\b \u0001(\u0011\u0012\u0013\n\u000bheading_deg\u0018\t \u0001(\u0011\u0012\u0011\n\tspeed_mps\u0018\n \u0001(\u0011\u0012\u0017\n\u000fsatelliteNumber\u0018\u000b \u0001(\u0011\u0012\u0011\n\tslope_deg\u0018\f \u0001(\u0011\u0012\u001b\n\u0013headingAccuracy_deg\u0018\r \u0001(\u0011\u0012", "\u0019\n\u0011speedAccuracy_mps\u0018\u000e \u0001(\u0011\u0012\u0019\n\u0011slopeAccuracy_deg\u0018\u000f \u0001(\u0011\u0012B\n\u0014headingDetectionType\u0018\u0010 \u0001(\u000e2$.proto.Position.HeadingDetectionEnum\u0012>\n\u0012speedDetectionType\u0018\u0011 \u0001(\u000e2\".proto.Position.SpeedDetectionEnum\u0012>\n\u0012slopeDetectionType\u0018\u0012 \u0001(\u000e2\".proto.Position.SlopeDetectionEnum\u00125\n\u0012accelerationVector\u0018\u0013 \u0001(\u000b2\u0019.proto.AccelerationVector\"\u007f\n\u0010PositionTypeEnum\u0012\u000b\n\u0007RAW_GPS\u0010\u0001\u0012\f\n\bFILTERED\u0010\u0002\u0012\u001b\n\u0017MAP_MATCHED_REGULAR_MAP\u0010\u0003\u0012\u0016\n\u0012MAP_MATCHED_HD_M", "AP\u0010\u0004\u0012\u001b\n\u0017MAP_MATCHED_HD_MAP_LANE\u0010\u0005\"}\n\u0014HeadingDetectionEnum\u0012\u0013\n\u000fHEADING_RAW_GPS\u0010\u0001\u0012\u001b\n\u0017HEADING_MAGNETIC_SENSOR\u0010\u0002\u0012\u001f\n\u001bHEADING_MULTI_SENSOR_FUSION\u0010\u0003\u0012\u0012\n\u000eHEADING_BY_MAP\u0010\u0004\"U\n\u0012SpeedDetectionEnum\u0012\u0011\n\rSPEED_RAW_GPS\u0010\u0001\u0012\u0015\n\u0011SPEED_WHEEL_TICKS\u0010\u0002\u0012\u0015\n\u0011SPEED_RADAR_SONAR\u0010\u0003\"x\n\u0012SlopeDetectionEnum\u0012\u0011\n\rSLOPE_RAW_GPS\u0010\u0001\u0012\u001e\n\u001aSLOPE_ACCELEROMETER_SENSOR\u0010\u0002\u0012\u001d\n\u0019SLOPE_MULTI_SENSOR_FUSION\u0010\u0003\u0012\u0010\n\fSLOPE_BY_MAP\u0010\u0004B9\n'com.systeminfo.android.stat", "istics.protoB\u000ePositionProtos"};
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor fileDescriptor) {
                PositionProtos.descriptor = fileDescriptor;
                return null;
            }
        };
        // The file descriptor depends on the acceleration vector descriptor
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[]{AccelerationVectorProtos.getDescriptor()}, assigner);
        internal_static_proto_Position_descriptor = getDescriptor().getMessageTypes().get(0);
        internal_static_proto_Position_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_proto_Position_descriptor, new String[]{"TimestampUTCMs", "TimestampGPSMs", "PositionType", "LongitudeDeg", "LatitudeDeg", "HorizontalAccuracyM", "AltitudeM", "AltitudeAccuracyM", "HeadingDeg", "SpeedMps", "SatelliteNumber", "SlopeDeg", "HeadingAccuracyDeg", "SpeedAccuracyMps", "SlopeAccuracyDeg", "HeadingDetectionType", "SpeedDetectionType", "SlopeDetectionType", "AccelerationVector"});
        AccelerationVectorProtos.getDescriptor();
    }
}
