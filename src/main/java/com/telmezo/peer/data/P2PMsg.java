package com.telmezo.peer.data;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class P2PMsg {

    public static void registerAllExtensions(
            ExtensionRegistryLite registry) {
    }

    private P2PMsg() {
    }

    public static final class Cmd extends
            GeneratedMessageLite<
                    Cmd,
                    Cmd.Builder> implements
            CmdOrBuilder {
        private Cmd() {
            message_ = "";
        }

        public static final int OP_FIELD_NUMBER = 1;
        private int op_;

        /**
         * <code>int32 op = 1;</code>
         *
         * @return The op.
         */
        @Override
        public int getOp() {
            return op_;
        }

        /**
         * <code>int32 op = 1;</code>
         *
         * @param value The op to set.
         */
        private void setOp(int value) {

            op_ = value;
        }

        /**
         * <code>int32 op = 1;</code>
         */
        private void clearOp() {

            op_ = 0;
        }

        public static final int VALUE_FIELD_NUMBER = 2;
        private float value_;

        /**
         * <code>float value = 2;</code>
         *
         * @return The value.
         */
        @Override
        public float getValue() {
            return value_;
        }

        /**
         * <code>float value = 2;</code>
         *
         * @param value The value to set.
         */
        private void setValue(float value) {

            value_ = value;
        }

        /**
         * <code>float value = 2;</code>
         */
        private void clearValue() {

            value_ = 0F;
        }

        public static final int MESSAGE_FIELD_NUMBER = 3;
        private String message_;

        /**
         * <code>string message = 3;</code>
         *
         * @return The message.
         */
        @Override
        public String getMessage() {
            return message_;
        }

        /**
         * <code>string message = 3;</code>
         *
         * @return The bytes for message.
         */
        @Override
        public ByteString
                getMessageBytes() {
            return ByteString.copyFromUtf8(message_);
        }

        /**
         * <code>string message = 3;</code>
         *
         * @param value The message to set.
         */
        private void setMessage(
                String value) {
            value.getClass();

            message_ = value;
        }

        /**
         * <code>string message = 3;</code>
         */
        private void clearMessage() {

            message_ = getDefaultInstance().getMessage();
        }

        /**
         * <code>string message = 3;</code>
         *
         * @param value The bytes for message to set.
         */
        private void setMessageBytes(
                ByteString value) {
            checkByteStringIsUtf8(value);
            message_ = value.toStringUtf8();

        }

        public static final int TIMESTAMP_FIELD_NUMBER = 4;
        private long timestamp_;

        /**
         * <code>int64 timestamp = 4;</code>
         *
         * @return The timestamp.
         */
        @Override
        public long getTimestamp() {
            return timestamp_;
        }

        /**
         * <code>int64 timestamp = 4;</code>
         *
         * @param value The timestamp to set.
         */
        private void setTimestamp(long value) {

            timestamp_ = value;
        }

        /**
         * <code>int64 timestamp = 4;</code>
         */
        private void clearTimestamp() {

            timestamp_ = 0L;
        }

        public static Cmd parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static Cmd parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Cmd parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static Cmd parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Cmd parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static Cmd parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Cmd parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static Cmd parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Cmd parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static Cmd parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Cmd parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static Cmd parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(Cmd prototype) {
            return
                    DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        Cmd, Builder> implements
                CmdOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            /**
             * <code>int32 op = 1;</code>
             *
             * @return The op.
             */
            @Override
            public int getOp() {
                return instance.getOp();
            }

            /**
             * <code>int32 op = 1;</code>
             *
             * @param value The op to set.
             * @return This builder for chaining.
             */
            public Builder setOp(int value) {
                copyOnWrite();
                instance.setOp(value);
                return this;
            }

            /**
             * <code>int32 op = 1;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearOp() {
                copyOnWrite();
                instance.clearOp();
                return this;
            }

            /**
             * <code>float value = 2;</code>
             *
             * @return The value.
             */
            @Override
            public float getValue() {
                return instance.getValue();
            }

            /**
             * <code>float value = 2;</code>
             *
             * @param value The value to set.
             * @return This builder for chaining.
             */
            public Builder setValue(float value) {
                copyOnWrite();
                instance.setValue(value);
                return this;
            }

            /**
             * <code>float value = 2;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearValue() {
                copyOnWrite();
                instance.clearValue();
                return this;
            }

            /**
             * <code>string message = 3;</code>
             *
             * @return The message.
             */
            @Override
            public String getMessage() {
                return instance.getMessage();
            }

            /**
             * <code>string message = 3;</code>
             *
             * @return The bytes for message.
             */
            @Override
            public ByteString
                    getMessageBytes() {
                return instance.getMessageBytes();
            }

            /**
             * <code>string message = 3;</code>
             *
             * @param value The message to set.
             * @return This builder for chaining.
             */
            public Builder setMessage(
                    String value) {
                copyOnWrite();
                instance.setMessage(value);
                return this;
            }

            /**
             * <code>string message = 3;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearMessage() {
                copyOnWrite();
                instance.clearMessage();
                return this;
            }

            /**
             * <code>string message = 3;</code>
             *
             * @param value The bytes for message to set.
             * @return This builder for chaining.
             */
            public Builder setMessageBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setMessageBytes(value);
                return this;
            }

            /**
             * <code>int64 timestamp = 4;</code>
             *
             * @return The timestamp.
             */
            @Override
            public long getTimestamp() {
                return instance.getTimestamp();
            }

            /**
             * <code>int64 timestamp = 4;</code>
             *
             * @param value The timestamp to set.
             * @return This builder for chaining.
             */
            public Builder setTimestamp(long value) {
                copyOnWrite();
                instance.setTimestamp(value);
                return this;
            }

            /**
             * <code>int64 timestamp = 4;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearTimestamp() {
                copyOnWrite();
                instance.clearTimestamp();
                return this;
            }
        }

        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new Cmd();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "op_",
                            "value_",
                            "message_",
                            "timestamp_",
                    };
                    String info =
                            "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u0004" +
                                    "\u0002\u0001\u0003\u0208\u0004\u0002";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }

                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<Cmd> parser = PARSER;
                    if (parser == null) {
                        synchronized (Cmd.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<Cmd>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return (byte) 1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }

        private static final Cmd DEFAULT_INSTANCE;
        private static volatile Parser<Cmd> PARSER;

        static {
            Cmd defaultInstance = new Cmd();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(Cmd.class, defaultInstance);
        }

        public static Cmd getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<Cmd> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface CmdOrBuilder
            extends MessageLiteOrBuilder {

        /**
         * <code>int32 op = 1;</code>
         *
         * @return The op.
         */
        int getOp();

        /**
         * <code>float value = 2;</code>
         *
         * @return The value.
         */
        float getValue();

        /**
         * <code>string message = 3;</code>
         *
         * @return The message.
         */
        String getMessage();

        /**
         * <code>string message = 3;</code>
         *
         * @return The bytes for message.
         */
        ByteString
                getMessageBytes();

        /**
         * <code>int64 timestamp = 4;</code>
         *
         * @return The timestamp.
         */
        long getTimestamp();
    }
}
