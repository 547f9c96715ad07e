package type;

public enum PrivacyFlagStatus {
  OFF("OFF"),

  ACTIVE("ACTIVE"),

  SET("SET"),

  /**
   * Returned by safeValueOf when the raw value matches no known status.
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  PrivacyFlagStatus(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return this.rawValue;
  }

  /**
   * Matches exact, case-sensitive raw values; null or unrecognised input yields $UNKNOWN instead
   * of throwing.
   */
  public static PrivacyFlagStatus safeValueOf(String rawValue) {
    for (PrivacyFlagStatus value : values()) {
      if (value.rawValue.equals(rawValue)) {
        return value;
      }
    }
    return $UNKNOWN;
  }
}
