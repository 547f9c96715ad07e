/*
 * Defines a GraphQL query with no variables that fetches latestMessagesForUser, a list of
 * per-service states with the same nine fields as the Services subscription payload. parse hands
 * the response to SimpleOperationResponseParser, which runs Data.Mapper. That mapper reads the
 * list and builds each element through LatestMessagesForUser.Mapper. The marshallers run the other
 * way over the same $responseFields arrays, and composeRequestBody sends the query text with no
 * variable values.
 */
package com.ixlavio.kinesisdriver;

import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ScalarTypeAdapters;
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer;
import com.apollographql.apollo.api.internal.QueryDocumentMinifier;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.ResponseWriter;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import com.apollographql.apollo.api.internal.Utils;
import java.io.IOException;
import java.lang.Boolean;
import java.lang.Double;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;
import java.util.Collections;
import java.util.List;
import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import type.PrivacyFlagStatus;

/**
 * Written by hand in the shape of Apollo's Java codegen for Vehicles.graphql; the list accessor is
 * named getLatestMessagesForUser() so Kotlin callers can also read it as a property.
 */
public final class VehiclesQuery implements Query<VehiclesQuery.Data, VehiclesQuery.Data, Operation.Variables> {
  /**
   * Returned by operationId(). OperationRequestBodyComposer may send it with the document text or
   * in place of it, depending on the flags passed.
   */
  public static final String OPERATION_ID = "b48590e8e6ec81b54c6b84130e9a7fcce21809588e62168293b707c2923d3a4d";

  /**
   * Selects the same nine fields, in the same order, as LatestMessagesForUser.$responseFields. A
   * field added here also needs a matching ResponseField, constructor argument and Mapper read, or
   * it never reaches the parsed objects.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query Vehicles {\n"
        + "  latestMessagesForUser {\n"
        + "    __typename\n"
        + "    service_id\n"
        + "    registration\n"
        + "    driver_name\n"
        + "    latitude\n"
        + "    longitude\n"
        + "    ignition_state\n"
        + "    is_private\n"
        + "    privacy_flag_status\n"
        + "  }\n"
        + "}"
  );

  /**
   * Returned by name(); it matches the operation name written in QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "Vehicles";
    }
  };

  /**
   * The query declares no arguments, so every instance shares Operation.EMPTY_VARIABLES.
   */
  private final Operation.Variables variables;

  public VehiclesQuery() {
    this.variables = Operation.EMPTY_VARIABLES;
  }

  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  /**
   * Data is both the raw and the wrapped type here, so wrapping returns the same object.
   */
  @Override
  public VehiclesQuery.Data wrapData(VehiclesQuery.Data data) {
    return data;
  }

  @Override
  public Operation.Variables variables() {
    return variables;
  }

  /**
   * Each call returns a new Data.Mapper, which comes with its own element mapper.
   */
  @Override
  public ResponseFieldMapper<VehiclesQuery.Data> responseFieldMapper() {
    return new Data.Mapper();
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Every other parse overload ends up here; the parser reads the JSON response from source and
   * fills Data through responseFieldMapper().
   */
  @Override
  @NotNull
  public Response<VehiclesQuery.Data> parse(@NotNull final BufferedSource source,
      @NotNull final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  /**
   * Writes the bytes into an okio Buffer so the BufferedSource overload above can read them.
   */
  @Override
  @NotNull
  public Response<VehiclesQuery.Data> parse(@NotNull final ByteString byteString,
      @NotNull final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  /**
   * Uses the default adapters, which is enough because every selected field is a String, Double,
   * Boolean or enum.
   */
  @Override
  @NotNull
  public Response<VehiclesQuery.Data> parse(@NotNull final BufferedSource source) throws
      IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  @NotNull
  public Response<VehiclesQuery.Data> parse(@NotNull final ByteString byteString) throws
      IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * Passes false for automatic persisted queries and true for including the document, so the body
   * carries the full QUERY_DOCUMENT text.
   */
  @Override
  @NotNull
  public ByteString composeRequestBody(@NotNull final ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @NotNull
  @Override
  public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * Lets the caller set both flags; with withQueryDocument false the body leaves out the document
   * text.
   */
  @Override
  @NotNull
  public ByteString composeRequestBody(final boolean autoPersistQueries,
      final boolean withQueryDocument, @NotNull final ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  /**
   * There is nothing to set, so build() gives the same result as calling the constructor.
   */
  public static final class Builder {
    Builder() {
    }

    public VehiclesQuery build() {
      return new VehiclesQuery();
    }
  }

  /**
   * Root of the response: a nullable list of per-service states.
   */
  public static class Data implements Operation.Data {
    /**
     * Declares a nullable list with no arguments. The element type is decided by the ListReader in
     * Mapper, not here.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forList("latestMessagesForUser", "latestMessagesForUser", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nullable List<LatestMessagesForUser> latestMessagesForUser;

    public Data(@Nullable List<LatestMessagesForUser> latestMessagesForUser) {
      this.latestMessagesForUser = latestMessagesForUser;
    }

    /**
     * Latest state of every vehicle the customer's token can see.
     */
    public @Nullable List<LatestMessagesForUser> getLatestMessagesForUser() {
      return this.latestMessagesForUser;
    }

    /**
     * ListWriter.write receives a raw List, which is why the unchecked warning is suppressed and
     * each item is cast back to LatestMessagesForUser.
     */
    @SuppressWarnings("unchecked")
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes each element as an object through its own marshaller, keeping list order.
          writer.writeList($responseFields[0], latestMessagesForUser, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                listItemWriter.writeObject(((LatestMessagesForUser) item).marshaller());
              }
            }
          });
        }
      };
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * One element mapper, reused for every element within a map call.
       */
      final LatestMessagesForUser.Mapper latestMessagesForUserFieldMapper = new LatestMessagesForUser.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // For each array element, the ListReader opens it as an object and passes it to
        // latestMessagesForUserFieldMapper. An array of three objects therefore gives a
        // three-element list in the same order.
        final List<LatestMessagesForUser> latestMessagesForUser = reader.readList($responseFields[0], new ResponseReader.ListReader<LatestMessagesForUser>() {
          @Override
          public LatestMessagesForUser read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<LatestMessagesForUser>() {
              @Override
              public LatestMessagesForUser read(ResponseReader reader) {
                return latestMessagesForUserFieldMapper.map(reader);
              }
            });
          }
        });
        return new Data(latestMessagesForUser);
      }
    }
  }

  /**
   * One service's latest state, holding the same fields with the same null rules as the
   * subscription's Services.
   */
  public static class LatestMessagesForUser {
    /**
     * Mapper and marshaller reach fields by their position in this array. Reordering it without
     * changing both would read and write the wrong fields. Only __typename and service_id are
     * marked non-null.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("service_id", "service_id", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("registration", "registration", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("driver_name", "driver_name", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("latitude", "latitude", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("longitude", "longitude", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("ignition_state", "ignition_state", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("is_private", "is_private", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forEnum("privacy_flag_status", "privacy_flag_status", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @NotNull String service_id;

    final @Nullable String registration;

    final @Nullable String driver_name;

    final @Nullable Double latitude;

    final @Nullable Double longitude;

    final @Nullable String ignition_state;

    final @Nullable Boolean is_private;

    final @Nullable PrivacyFlagStatus privacy_flag_status;

    public LatestMessagesForUser(@NotNull String __typename, @NotNull String service_id,
        @Nullable String registration, @Nullable String driver_name, @Nullable Double latitude,
        @Nullable Double longitude, @Nullable String ignition_state, @Nullable Boolean is_private,
        @Nullable PrivacyFlagStatus privacy_flag_status) {
      // Only these two fields are checked. A list element with either one null makes the whole
      // list mapping fail, while the other seven values may be null.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.service_id = Utils.checkNotNull(service_id, "service_id == null");
      this.registration = registration;
      this.driver_name = driver_name;
      this.latitude = latitude;
      this.longitude = longitude;
      this.ignition_state = ignition_state;
      this.is_private = is_private;
      this.privacy_flag_status = privacy_flag_status;
    }

    public @NotNull String service_id() {
      return this.service_id;
    }

    public @Nullable String registration() {
      return this.registration;
    }

    public @Nullable String driver_name() {
      return this.driver_name;
    }

    public @Nullable Double latitude() {
      return this.latitude;
    }

    public @Nullable Double longitude() {
      return this.longitude;
    }

    /**
     * "On" while the engine runs; the callers compare it exactly.
     */
    public @Nullable String ignition_state() {
      return this.ignition_state;
    }

    public @Nullable Boolean is_private() {
      return this.is_private;
    }

    public @Nullable PrivacyFlagStatus privacy_flag_status() {
      return this.privacy_flag_status;
    }

    /**
     * Writes each field at the same index Mapper reads it from. The enum goes out as its raw
     * string, or as null when unset.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], service_id);
          writer.writeString($responseFields[2], registration);
          writer.writeString($responseFields[3], driver_name);
          writer.writeDouble($responseFields[4], latitude);
          writer.writeDouble($responseFields[5], longitude);
          writer.writeString($responseFields[6], ignition_state);
          writer.writeBoolean($responseFields[7], is_private);
          writer.writeString($responseFields[8], privacy_flag_status != null ? privacy_flag_status.rawValue() : null);
        }
      };
    }

    public static final class Mapper implements ResponseFieldMapper<LatestMessagesForUser> {
      @Override
      public LatestMessagesForUser map(ResponseReader reader) {
        // Each read is keyed by the ResponseField at the matching index, so these reads must
        // follow the order of $responseFields.
        final String __typename = reader.readString($responseFields[0]);
        final String service_id = reader.readString($responseFields[1]);
        final String registration = reader.readString($responseFields[2]);
        final String driver_name = reader.readString($responseFields[3]);
        final Double latitude = reader.readDouble($responseFields[4]);
        final Double longitude = reader.readDouble($responseFields[5]);
        final String ignition_state = reader.readString($responseFields[6]);
        final Boolean is_private = reader.readBoolean($responseFields[7]);
        // The enum arrives as plain text and is converted only when present; a null stays null and
        // never reaches safeValueOf.
        final String privacy_flag_statusStr = reader.readString($responseFields[8]);
        final PrivacyFlagStatus privacy_flag_status;
        if (privacy_flag_statusStr != null) {
          privacy_flag_status = PrivacyFlagStatus.safeValueOf(privacy_flag_statusStr);
        } else {
          privacy_flag_status = null;
        }
        // Arguments are passed by position. Swapping two neighbouring Strings or Doubles here
        // would still compile but would mix up the values.
        return new LatestMessagesForUser(__typename, service_id, registration, driver_name, latitude, longitude, ignition_state, is_private, privacy_flag_status);
      }
    }
  }
}
