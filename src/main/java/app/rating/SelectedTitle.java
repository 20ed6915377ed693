/*
 * Holds two process-wide title strings, both starting empty. setCurrentTitle replaces only
 * currentTitle and leaves lastTitle unchanged.
 */
package app.rating;

import kotlin.jvm.internal.Intrinsics;

public final class SelectedTitle {

    public static String lastTitle = "";

    public static String currentTitle = "";



    public static final void setCurrentTitle(String title) {

        Intrinsics.checkNotNullParameter(title, "<set-?>");

        currentTitle = title;



    }



}
