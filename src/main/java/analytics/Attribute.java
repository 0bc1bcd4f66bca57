/*
 * Pairs a required name and value with an optional AttributeType, hashed and compared over all
 * three fields. Whether two values match is left to the value object's own equals.
 */
package analytics;

import kotlin.jvm.internal.Intrinsics;

public final class Attribute {
    public final AttributeType attributeType;
    public final String name;
    public final Object value;

    public Attribute(String name, Object value, AttributeType attributeType) {
        // Name and value are rejected when null; attributeType is the only field that may be null.
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(value, "value");
        this.name = name;
        this.value = value;
        this.attributeType = attributeType;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("Attribute(name=");
        builder.append(this.name);
        builder.append(", value=");
        builder.append(this.value);
        builder.append(", attributeType=");
        builder.append(this.attributeType);
        builder.append(")");
        return builder.toString();
    }

    @Override
    public final int hashCode() {
        String name = this.name;
        int result = (name != null ? name.hashCode() : 0) * 31;
        Object value = this.value;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        AttributeType attributeType = this.attributeType;
        // Enum hashCode is identity-based, so this hash can differ between process runs whenever
        // attributeType is set; keep it to in-memory use.
        return result + (attributeType != null ? attributeType.hashCode() : 0);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof Attribute) {
            Attribute attribute = (Attribute) other;
            // Equality follows each value's own equals, so an Integer 1 and a Long 1 with the same
            // name and type are not equal.
            if (Intrinsics.areEqual(this.name, attribute.name) && Intrinsics.areEqual(this.value, attribute.value) && Intrinsics.areEqual(this.attributeType, attribute.attributeType)) {
                return true;
            }
        }
        return false;
    }
}
