/*
 * Mutable pair of name and value strings with field-wise equals.
 */
package analytics;

public final class DeviceAttribute {
    public String name;
    public String value;

    public DeviceAttribute(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
        // Calls equals on this object's own fields, so a null name or value here throws
        // NullPointerException, while nulls on the other object just give false.
        return other != null && (other instanceof DeviceAttribute) && this.name.equals(((DeviceAttribute) other).name) && this.value.equals(((DeviceAttribute) other).value);
    }

    @Override
    public final String toString() {
        return "DeviceAttribute{name='" + this.name + "', value='" + this.value + "'}";
    }
}
