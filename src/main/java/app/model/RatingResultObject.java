/*
 * Parse object type registered under the class name RatingResult.
 */
package app.model;

import com.parse.ParseClassName;
import com.parse.ParseObject;

@ParseClassName("RatingResult")
public final class RatingResultObject extends ParseObject {
    public RatingResultObject() {
        super("_Automatic");
    }
}
