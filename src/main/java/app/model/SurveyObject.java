/*
 * Parse object type registered under the class name Survey.
 */
package app.model;

import com.parse.ParseClassName;
import com.parse.ParseObject;

@ParseClassName("Survey")
public final class SurveyObject extends ParseObject {
    public SurveyObject() {
        super("_Automatic");
    }
}
