/*
 * Defines a GraphQL subscription that asks the server for the state of a given list of service ids
 * and turns each pushed payload into a Data holding one Services object. A caller builds it from
 * the id list, either directly or through Builder. Variables keeps that list and writes it as the
 * serviceIds argument when composeRequestBody builds the request. Incoming payloads go through
 * parse to SimpleOperationResponseParser, which drives the Data.Mapper from responseFieldMapper(),
 * and Data.Mapper hands the nested object to Services.Mapper. The marshallers walk the same
 * $responseFields arrays the other way, writing a Data back into response form.
 */
package com.ixlavio.kinesisdriver;

import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ScalarTypeAdapters;
import com.apollographql.apollo.api.Subscription;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer;
import com.apollographql.apollo.api.internal.QueryDocumentMinifier;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.ResponseWriter;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;
import java.io.IOException;
import java.lang.Boolean;
import java.lang.Double;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import type.PrivacyFlagStatus;

/**
 * Written by hand in the shape of Apollo's Java codegen for Services.graphql: one push per state
 * change of a listed service.
 */
public final class ServicesSubscription implements Subscription<ServicesSubscription.Data, ServicesSubscription.Data, ServicesSubscription.Variables> {
  /**
   * Returned by operationId(). OperationRequestBodyComposer may send it with the document text or
   * in place of it, depending on the flags it is given.
   */
  public static final String OPERATION_ID = "163bd7185348d31d5f091759f10e2aca8582a52db36435786535427e09a374c0";

  /**
   * Selects the same nine fields, in the same order, as Services.$responseFields. A field added
   * here also needs a matching ResponseField, constructor argument and Mapper read, or it never
   * reaches the parsed object.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "subscription Services($serviceIds: [String!]!) {\n"
        + "  services(serviceIds: $serviceIds) {\n"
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

  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "Services";
    }
  };

  /**
   * Built once in the constructor and returned unchanged by variables(), so the id list stays
   * fixed for the life of this object.
   */
  private final ServicesSubscription.Variables variables;

  public ServicesSubscription(@NotNull List<String> serviceIds) {
    // A null list fails here, before Variables is built. An empty list passes and goes out as an
    // empty serviceIds array.
    Utils.checkNotNull(serviceIds, "serviceIds == null");
    variables = new ServicesSubscription.Variables(serviceIds);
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
  public ServicesSubscription.Data wrapData(ServicesSubscription.Data data) {
    return data;
  }

  @Override
  public ServicesSubscription.Variables variables() {
    return variables;
  }

  /**
   * Each call returns a new Data.Mapper, which comes with its own Services.Mapper.
   */
  @Override
  public ResponseFieldMapper<ServicesSubscription.Data> responseFieldMapper() {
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
  public Response<ServicesSubscription.Data> parse(@NotNull final BufferedSource source,
      @NotNull final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  /**
   * Writes the bytes into an okio Buffer so the BufferedSource overload above can read them.
   */
  @Override
  @NotNull
  public Response<ServicesSubscription.Data> parse(@NotNull final ByteString byteString,
      @NotNull final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  /**
   * Uses the default adapters, which is enough because every field here is a String, Double,
   * Boolean or enum.
   */
  @Override
  @NotNull
  public Response<ServicesSubscription.Data> parse(@NotNull final BufferedSource source) throws
      IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  @NotNull
  public Response<ServicesSubscription.Data> parse(@NotNull final ByteString byteString) throws
      IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * Passes false for automatic persisted queries and true for including the document, so the body
   * carries the full QUERY_DOCUMENT text along with the variables.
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
   * serviceIds starts out null, so calling build() without first calling serviceIds(...) fails the
   * null check.
   */
  public static final class Builder {
    private @NotNull List<String> serviceIds;

    Builder() {
    }

    /**
     * Stores the list reference as given and returns this so calls can be chained. A second call
     * replaces the first list.
     */
    public Builder serviceIds(@NotNull List<String> serviceIds) {
      this.serviceIds = serviceIds;
      return this;
    }

    public ServicesSubscription build() {
      Utils.checkNotNull(serviceIds, "serviceIds == null");
      return new ServicesSubscription(serviceIds);
    }
  }

  /**
   * Holds the id list in two places: the field feeds marshaller(), and valueMap keeps the same
   * list under the key serviceIds for valueMap().
   */
  public static final class Variables extends Operation.Variables {
    private final @NotNull List<String> serviceIds;

    /**
     * Filled once in the constructor and never changed after that.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    /**
     * Keeps the caller's list by reference rather than copying it, so later changes to that list
     * show up in both valueMap() and the marshalled request.
     */
    Variables(@NotNull List<String> serviceIds) {
      this.serviceIds = serviceIds;
      this.valueMap.put("serviceIds", serviceIds);
    }

    @Override
    public Map<String, Object> valueMap() {
      // Returns a read-only view, so callers can look at the variables but cannot change them.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Writes serviceIds as a JSON array of strings in list order. For example, a two-id list
          // gives ["a","b"] and an empty list gives [].
          writer.writeList("serviceIds", new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              for (final String $item : serviceIds) {
                listItemWriter.writeString($item);
              }
            }
          });
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * Binds the services field's serviceIds argument to the operation variable of that name rather
     * than to a fixed value. The true marks the field as nullable.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("services", "services", new UnmodifiableMapBuilder<String, Object>(1)
      .put("serviceIds", new UnmodifiableMapBuilder<String, Object>(2)
        .put("kind", "Variable")
        .put("variableName", "serviceIds")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nullable Services services;

    public Data(@Nullable Services services) {
      this.services = services;
    }

    public @Nullable Services services() {
      return this.services;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes null when services is null instead of asking a missing object for its
          // marshaller.
          writer.writeObject($responseFields[0], services != null ? services.marshaller() : null);
        }
      };
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      final Services.Mapper servicesFieldMapper = new Services.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // The callback hands the nested object to servicesFieldMapper, and the resulting Services,
        // or null, becomes Data's only field.
        final Services services = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<Services>() {
          @Override
          public Services read(ResponseReader reader) {
            return servicesFieldMapper.map(reader);
          }
        });
        return new Data(services);
      }
    }
  }

  /**
   * One pushed state of a service: two required strings followed by seven nullable values, none of
   * which change after construction.
   */
  public static class Services {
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

    /**
     * Caches toString(); volatile so a string built on one thread is seen fully built by others.
     */
    private transient volatile String $toString;

    public Services(@NotNull String __typename, @NotNull String service_id,
        @Nullable String registration, @Nullable String driver_name, @Nullable Double latitude,
        @Nullable Double longitude, @Nullable String ignition_state, @Nullable Boolean is_private,
        @Nullable PrivacyFlagStatus privacy_flag_status) {
      // Only these two fields are checked. A payload with either one null makes construction, and
      // therefore mapping, fail, while the other seven values may be null.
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

    @Override
    public String toString() {
      // Built on the first call and then reused. Because every field is final, two threads racing
      // here build equal strings, so it does not matter which result is kept.
      if ($toString == null) {
        $toString = "Services{"
          + "__typename=" + __typename + ", "
          + "service_id=" + service_id + ", "
          + "registration=" + registration + ", "
          + "driver_name=" + driver_name + ", "
          + "latitude=" + latitude + ", "
          + "longitude=" + longitude + ", "
          + "ignition_state=" + ignition_state + ", "
          + "is_private=" + is_private + ", "
          + "privacy_flag_status=" + privacy_flag_status
          + "}";
      }
      return $toString;
    }

    public static final class Mapper implements ResponseFieldMapper<Services> {
      @Override
      public Services map(ResponseReader reader) {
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
        return new Services(__typename, service_id, registration, driver_name, latitude, longitude, ignition_state, is_private, privacy_flag_status);
      }
    }
  }
}
