package app.rating;

import app.collections.Intrinsics;

public final class SelectedTitle {

    public static String lastTitle = "";

    public static String currentTitle = "";



    /**
     * Only currentTitle changes here; lastTitle keeps its value.
     */
    public static final void setCurrentTitle(String title) {

        Intrinsics.c(title, "<set-?>");

        currentTitle = title;



    }



}
