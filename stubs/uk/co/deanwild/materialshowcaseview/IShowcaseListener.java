// Stand-in for uk.co.deanwild.materialshowcaseview.IShowcaseListener (MaterialShowcaseView library, not served).
package uk.co.deanwild.materialshowcaseview;

public interface IShowcaseListener {
    void onShowcaseDisplayed(MaterialShowcaseView showcaseView);

    void onShowcaseDismissed(MaterialShowcaseView showcaseView);
}
