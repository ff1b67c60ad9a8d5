/*
 * Wraps a keyed JSON object in which each field is itself an object carrying its value under a
 * typed member, stringValue or integerValue. Fields are read with defaults instead of errors: a
 * missing or mistyped field yields an empty string or zero.
 */
package unnamed;

import org.json.JSONObject;

public final class JsonRecord {
    public final String key;
    public final JSONObject json;

    public JsonRecord(String key, JSONObject json) {
        this.key = key;
        this.json = json;
    }

    /**
     * Throws NullPointerException for a null name. Returns an empty string when the field is
     * absent, is not an object, or lacks stringValue.
     */
    public final String getString(String name) {
        name.getClass();
        String value;
        JSONObject field = this.json.optJSONObject(name);
        return (field == null || (value = field.optString("stringValue", "")) == null) ? "" : value;
    }

    /**
     * Reads integerValue as a string and parses it by hand. Absent, empty, malformed or
     * out-of-range values all give 0, the same as a stored zero.
     */
    public final long getLong(String name) {
        String text;
        JSONObject field = this.json.optJSONObject(name);
        if (field == null || (text = field.optString("integerValue", "")) == null) {
            return 0;
        }
        // Decimal parse that yields null on a malformed or overflowing value
        Long parsed = null;
        int length = text.length();
        parse:
        if (length != 0) {
            int index = 0;
            char first = text.charAt(0);
            // Digits are accumulated as a negative number so that both Long.MIN_VALUE and
            // -Long.MAX_VALUE fit. The limit is the lowest allowed total: -Long.MAX_VALUE for
            // positive input and Long.MIN_VALUE after a minus sign.
            long limit = -9223372036854775807L;
            boolean negative;
            // A first character below '0' can only be a sign; a lone sign or any other symbol
            // fails the parse.
            if (first < '0') {
                if (length == 1) {
                    break parse;
                }
                if (first == '+') {
                    negative = false;
                } else if (first == '-') {
                    negative = true;
                    limit = Long.MIN_VALUE;
                } else {
                    break parse;
                }
                index = 1;
            } else {
                negative = false;
            }
            // Starts at a sentinel and is narrowed to limit / 10 on first need
            long multiplyLimit = -256204778801521550L;
            long accumulated = 0;
            while (true) {
                if (index >= length) {
                    // Trace of "-42": accumulated goes 0, -4, -42 and is kept as is. "+7" ends at
                    // -7 and is negated to 7.
                    if (negative) {
                        parsed = Long.valueOf(accumulated);
                    } else {
                        parsed = Long.valueOf(-accumulated);
                    }
                    break;
                }
                int digit = Character.digit((int) text.charAt(index), 10);
                if (digit < 0) {
                    break;
                }
                // Checking the total against limit / 10 before multiplying keeps accumulated * 10
                // from overflowing.
                if (accumulated < multiplyLimit) {
                    if (multiplyLimit != -256204778801521550L) {
                        break;
                    }
                    multiplyLimit = limit / 10;
                    if (accumulated < multiplyLimit) {
                        break;
                    }
                }
                long multiplied = accumulated * 10;
                long digitValue = digit;
                // Fails if subtracting the digit would pass the limit. For example, unsigned
                // "9223372036854775808" reaches -922337203685477580 and multiplies to
                // -9223372036854775800, which is below -9223372036854775807 + 8, so the parse
                // breaks and gives 0.
                if (multiplied < limit + digitValue) {
                    break;
                }
                accumulated = multiplied - digitValue;
                index++;
            }
        }
        return parsed != null ? parsed.longValue() : 0;
    }
}
