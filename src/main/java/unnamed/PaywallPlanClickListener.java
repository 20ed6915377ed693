/*
 * Updates the paywall when one of three plan rows is tapped, with kind picking weekly, monthly or
 * yearly. Each click first stores the plan's sku in PaywallActivity.selectedSku and then restyles
 * all three rows. The chosen row gets a checked radio button, the accent trial text color, the
 * medium price font and the accent background. The other two rows get the base color, the light
 * font and the base background. Because every row is rewritten, the result depends only on the
 * tapped plan and not on what was selected before.
 */
package unnamed;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import app.viewids.ViewIds;
import app.rating.SelectedTitle;

import com.main.amihear.R;
import com.main.amihear.ui.activities.PaywallActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PaywallPlanClickListener implements View.OnClickListener {
    // 0: weekly plan, 1: monthly plan, 2: yearly plan
    public final int kind;
    /**
     * Trial text color for the rows that are not selected.
     */
    public final int baseTextColor;
    /**
     * Trial text color for the selected row.
     */
    public final int accentTextColor;
    /**
     * Background for the rows that are not selected.
     */
    public final int baseBackgroundColor;
    /**
     * Background for the selected row.
     */
    public final int accentBackgroundColor;
    /**
     * Cast to PaywallActivity at each use. It supplies findCachedView and selectedSku, and serves
     * as the context for loading fonts.
     */
    public final Object activity;

    public PaywallPlanClickListener(int planIndex, int baseText, int accentText, int baseBackground, int accentBackground, Object paywallActivity) {
        this.kind = planIndex;
        this.baseTextColor = baseText;
        this.accentTextColor = accentText;
        this.baseBackgroundColor = baseBackground;
        this.accentBackgroundColor = accentBackground;
        this.activity = paywallActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The yearly branch ends in return and the monthly and weekly branches fall through to the
        // method's end, so exactly one branch runs per click.
        int planIndex = this.kind;
        if (planIndex != 0) {
            if (planIndex != 1) {
                // Kind 2 selects the yearly plan. Its sku is a fixed string with no title check,
                // unlike the monthly branch.
                if (planIndex == 2) {
                    ((PaywallActivity) this.activity).selectedSku = "amihear_yearly4999";
                    // findCachedView returns a whole row. The radio button, trial text and
                    // price text are then found inside that row by the same ids, so each of the
                    // three row layouts must contain all three views.
                    View weeklyRadioRow = ((PaywallActivity) this.activity).findCachedView(ViewIds.weeklySelection);
                    // Each checkExpressionValueIsNotNull throws with the quoted name when a lookup
                    // returns null, so a row or child view missing from the layout crashes the
                    // click instead of being skipped.
                    Intrinsics.checkExpressionValueIsNotNull(weeklyRadioRow, "weeklySelection");
                    RadioButton weeklyRadio = (RadioButton) weeklyRadioRow.findViewById(ViewIds.paywallRadioBtn);
                    Intrinsics.checkExpressionValueIsNotNull(weeklyRadio, "weeklySelection.paywallRadioBtn");
                    // Each row's radio button is set explicitly, weekly and monthly off and yearly
                    // on, so exactly one is checked after the click.
                    weeklyRadio.setChecked(false);
                    View monthlyRadioRow = ((PaywallActivity) this.activity).findCachedView(ViewIds.monthlySelection);
                    Intrinsics.checkExpressionValueIsNotNull(monthlyRadioRow, "monthlySelection");
                    RadioButton monthlyRadio = (RadioButton) monthlyRadioRow.findViewById(ViewIds.paywallRadioBtn);
                    Intrinsics.checkExpressionValueIsNotNull(monthlyRadio, "monthlySelection.paywallRadioBtn");
                    monthlyRadio.setChecked(false);
                    View yearlyRadioRow = ((PaywallActivity) this.activity).findCachedView(ViewIds.yearlySelection);
                    Intrinsics.checkExpressionValueIsNotNull(yearlyRadioRow, "yearlySelection");
                    RadioButton yearlyRadio = (RadioButton) yearlyRadioRow.findViewById(ViewIds.paywallRadioBtn);
                    Intrinsics.checkExpressionValueIsNotNull(yearlyRadio, "yearlySelection.paywallRadioBtn");
                    yearlyRadio.setChecked(true);
                    // The trial text below is cast and colored without a null check, so a missing
                    // selectionFreeTrial view throws NullPointerException rather than the named
                    // exception used for the radio buttons.
                    View weeklyTrialRow = ((PaywallActivity) this.activity).findCachedView(ViewIds.weeklySelection);
                    Intrinsics.checkExpressionValueIsNotNull(weeklyTrialRow, "weeklySelection");
                    ((TextView) weeklyTrialRow.findViewById(ViewIds.selectionFreeTrial)).setTextColor(this.baseTextColor);
                    View monthlyTrialRow = ((PaywallActivity) this.activity).findCachedView(ViewIds.monthlySelection);
                    Intrinsics.checkExpressionValueIsNotNull(monthlyTrialRow, "monthlySelection");
                    ((TextView) monthlyTrialRow.findViewById(ViewIds.selectionFreeTrial)).setTextColor(this.baseTextColor);
                    View yearlyTrialRow = ((PaywallActivity) this.activity).findCachedView(ViewIds.yearlySelection);
                    Intrinsics.checkExpressionValueIsNotNull(yearlyTrialRow, "yearlySelection");
                    ((TextView) yearlyTrialRow.findViewById(ViewIds.selectionFreeTrial)).setTextColor(this.accentTextColor);
                    // Price fonts mark the choice, with roboto_light for the two other rows and
                    // roboto_medium for yearly. ResourcesCompat.getFont loads each font with the
                    // activity as the context.
                    View weeklyPriceRow = ((PaywallActivity) this.activity).findCachedView(ViewIds.weeklySelection);
                    Intrinsics.checkExpressionValueIsNotNull(weeklyPriceRow, "weeklySelection");
                    TextView weeklyPrice = (TextView) weeklyPriceRow.findViewById(ViewIds.selectionPrice);
                    Intrinsics.checkExpressionValueIsNotNull(weeklyPrice, "weeklySelection.selectionPrice");
                    weeklyPrice.setTypeface(ResourcesCompat.getFont((PaywallActivity) this.activity, R.font.roboto_light));
                    View monthlyPriceRow = ((PaywallActivity) this.activity).findCachedView(ViewIds.monthlySelection);
                    Intrinsics.checkExpressionValueIsNotNull(monthlyPriceRow, "monthlySelection");
                    TextView monthlyPrice = (TextView) monthlyPriceRow.findViewById(ViewIds.selectionPrice);
                    Intrinsics.checkExpressionValueIsNotNull(monthlyPrice, "monthlySelection.selectionPrice");
                    monthlyPrice.setTypeface(ResourcesCompat.getFont((PaywallActivity) this.activity, R.font.roboto_light));
                    View yearlyPriceRow = ((PaywallActivity) this.activity).findCachedView(ViewIds.yearlySelection);
                    Intrinsics.checkExpressionValueIsNotNull(yearlyPriceRow, "yearlySelection");
                    TextView yearlyPrice = (TextView) yearlyPriceRow.findViewById(ViewIds.selectionPrice);
                    Intrinsics.checkExpressionValueIsNotNull(yearlyPrice, "yearlySelection.selectionPrice");
                    // The yearly price gets the medium font here. The three background calls after
                    // it use findCachedView without a null check, so a missing row throws
                    // NullPointerException.
                    yearlyPrice.setTypeface(ResourcesCompat.getFont((PaywallActivity) this.activity, R.font.roboto_medium));
                    ((PaywallActivity) this.activity).findCachedView(ViewIds.weeklySelection).setBackgroundColor(this.baseBackgroundColor);
                    ((PaywallActivity) this.activity).findCachedView(ViewIds.monthlySelection).setBackgroundColor(this.baseBackgroundColor);
                    ((PaywallActivity) this.activity).findCachedView(ViewIds.yearlySelection).setBackgroundColor(this.accentBackgroundColor);
                    return;
                }
                // Any kind other than 0, 1 or 2 throws NullPointerException before the sku or any
                // view changes.
                throw null;
            }
            ((PaywallActivity) this.activity).selectedSku = "amihear_premium";
            // The monthly sku is replaced only when SelectedTitle.currentTitle equals "WINBACK". areEqual
            // handles null, so a null title keeps the default monthly sku.
            if (Intrinsics.areEqual(SelectedTitle.currentTitle, "WINBACK")) {
                ((PaywallActivity) this.activity).selectedSku = "amihear_premium799";
            }
            // From here the monthly branch repeats the yearly steps with monthly as the chosen
            // row. selectedSku is settled before any view is touched, and the styling below never
            // changes it.
            View weeklyRadioRow = ((PaywallActivity) this.activity).findCachedView(ViewIds.weeklySelection);
            Intrinsics.checkExpressionValueIsNotNull(weeklyRadioRow, "weeklySelection");
            RadioButton weeklyRadio = (RadioButton) weeklyRadioRow.findViewById(ViewIds.paywallRadioBtn);
            Intrinsics.checkExpressionValueIsNotNull(weeklyRadio, "weeklySelection.paywallRadioBtn");
            weeklyRadio.setChecked(false);
            View monthlyRadioRow = ((PaywallActivity) this.activity).findCachedView(ViewIds.monthlySelection);
            Intrinsics.checkExpressionValueIsNotNull(monthlyRadioRow, "monthlySelection");
            RadioButton monthlyRadio = (RadioButton) monthlyRadioRow.findViewById(ViewIds.paywallRadioBtn);
            Intrinsics.checkExpressionValueIsNotNull(monthlyRadio, "monthlySelection.paywallRadioBtn");
            // Only the monthly radio button ends up checked: weekly false, monthly true, yearly
            // false.
            monthlyRadio.setChecked(true);
            View yearlyRadioRow = ((PaywallActivity) this.activity).findCachedView(ViewIds.yearlySelection);
            Intrinsics.checkExpressionValueIsNotNull(yearlyRadioRow, "yearlySelection");
            RadioButton yearlyRadio = (RadioButton) yearlyRadioRow.findViewById(ViewIds.paywallRadioBtn);
            Intrinsics.checkExpressionValueIsNotNull(yearlyRadio, "yearlySelection.paywallRadioBtn");
            yearlyRadio.setChecked(false);
            View weeklyTrialRow = ((PaywallActivity) this.activity).findCachedView(ViewIds.weeklySelection);
            Intrinsics.checkExpressionValueIsNotNull(weeklyTrialRow, "weeklySelection");
            ((TextView) weeklyTrialRow.findViewById(ViewIds.selectionFreeTrial)).setTextColor(this.baseTextColor);
            // Only the monthly trial text takes accentTextColor. Weekly and yearly go back to
            // baseTextColor, whichever of them was accented before.
            View monthlyTrialRow = ((PaywallActivity) this.activity).findCachedView(ViewIds.monthlySelection);
            Intrinsics.checkExpressionValueIsNotNull(monthlyTrialRow, "monthlySelection");
            ((TextView) monthlyTrialRow.findViewById(ViewIds.selectionFreeTrial)).setTextColor(this.accentTextColor);
            View yearlyTrialRow = ((PaywallActivity) this.activity).findCachedView(ViewIds.yearlySelection);
            Intrinsics.checkExpressionValueIsNotNull(yearlyTrialRow, "yearlySelection");
            ((TextView) yearlyTrialRow.findViewById(ViewIds.selectionFreeTrial)).setTextColor(this.baseTextColor);
            View weeklyPriceRow = ((PaywallActivity) this.activity).findCachedView(ViewIds.weeklySelection);
            Intrinsics.checkExpressionValueIsNotNull(weeklyPriceRow, "weeklySelection");
            TextView weeklyPrice = (TextView) weeklyPriceRow.findViewById(ViewIds.selectionPrice);
            Intrinsics.checkExpressionValueIsNotNull(weeklyPrice, "weeklySelection.selectionPrice");
            weeklyPrice.setTypeface(ResourcesCompat.getFont((PaywallActivity) this.activity, R.font.roboto_light));
            View monthlyPriceRow = ((PaywallActivity) this.activity).findCachedView(ViewIds.monthlySelection);
            Intrinsics.checkExpressionValueIsNotNull(monthlyPriceRow, "monthlySelection");
            TextView monthlyPrice = (TextView) monthlyPriceRow.findViewById(ViewIds.selectionPrice);
            Intrinsics.checkExpressionValueIsNotNull(monthlyPrice, "monthlySelection.selectionPrice");
            // The monthly price is the one set in roboto_medium, and the other two use
            // roboto_light.
            monthlyPrice.setTypeface(ResourcesCompat.getFont((PaywallActivity) this.activity, R.font.roboto_medium));
            View yearlyPriceRow = ((PaywallActivity) this.activity).findCachedView(ViewIds.yearlySelection);
            Intrinsics.checkExpressionValueIsNotNull(yearlyPriceRow, "yearlySelection");
            TextView yearlyPrice = (TextView) yearlyPriceRow.findViewById(ViewIds.selectionPrice);
            Intrinsics.checkExpressionValueIsNotNull(yearlyPrice, "yearlySelection.selectionPrice");
            // After the yearly font, the backgrounds follow the same pattern, with
            // accentBackgroundColor only on the monthly row.
            yearlyPrice.setTypeface(ResourcesCompat.getFont((PaywallActivity) this.activity, R.font.roboto_light));
            ((PaywallActivity) this.activity).findCachedView(ViewIds.weeklySelection).setBackgroundColor(this.baseBackgroundColor);
            ((PaywallActivity) this.activity).findCachedView(ViewIds.monthlySelection).setBackgroundColor(this.accentBackgroundColor);
            ((PaywallActivity) this.activity).findCachedView(ViewIds.yearlySelection).setBackgroundColor(this.baseBackgroundColor);
        } else {
            ((PaywallActivity) this.activity).selectedSku = "amihear_weekly299";
            // The weekly branch sets its fixed sku before styling. Like the others, it touches all
            // three rows, so a previous monthly or yearly highlight is cleared.
            View weeklyRadioRow = ((PaywallActivity) this.activity).findCachedView(ViewIds.weeklySelection);
            Intrinsics.checkExpressionValueIsNotNull(weeklyRadioRow, "weeklySelection");
            RadioButton weeklyRadio = (RadioButton) weeklyRadioRow.findViewById(ViewIds.paywallRadioBtn);
            Intrinsics.checkExpressionValueIsNotNull(weeklyRadio, "weeklySelection.paywallRadioBtn");
            // Weekly is checked, and monthly and yearly are unchecked.
            weeklyRadio.setChecked(true);
            View monthlyRadioRow = ((PaywallActivity) this.activity).findCachedView(ViewIds.monthlySelection);
            Intrinsics.checkExpressionValueIsNotNull(monthlyRadioRow, "monthlySelection");
            RadioButton monthlyRadio = (RadioButton) monthlyRadioRow.findViewById(ViewIds.paywallRadioBtn);
            Intrinsics.checkExpressionValueIsNotNull(monthlyRadio, "monthlySelection.paywallRadioBtn");
            monthlyRadio.setChecked(false);
            View yearlyRadioRow = ((PaywallActivity) this.activity).findCachedView(ViewIds.yearlySelection);
            Intrinsics.checkExpressionValueIsNotNull(yearlyRadioRow, "yearlySelection");
            RadioButton yearlyRadio = (RadioButton) yearlyRadioRow.findViewById(ViewIds.paywallRadioBtn);
            Intrinsics.checkExpressionValueIsNotNull(yearlyRadio, "yearlySelection.paywallRadioBtn");
            yearlyRadio.setChecked(false);
            // The weekly trial text takes accentTextColor below, and the other two take
            // baseTextColor.
            View weeklyTrialRow = ((PaywallActivity) this.activity).findCachedView(ViewIds.weeklySelection);
            Intrinsics.checkExpressionValueIsNotNull(weeklyTrialRow, "weeklySelection");
            ((TextView) weeklyTrialRow.findViewById(ViewIds.selectionFreeTrial)).setTextColor(this.accentTextColor);
            View monthlyTrialRow = ((PaywallActivity) this.activity).findCachedView(ViewIds.monthlySelection);
            Intrinsics.checkExpressionValueIsNotNull(monthlyTrialRow, "monthlySelection");
            ((TextView) monthlyTrialRow.findViewById(ViewIds.selectionFreeTrial)).setTextColor(this.baseTextColor);
            View yearlyTrialRow = ((PaywallActivity) this.activity).findCachedView(ViewIds.yearlySelection);
            Intrinsics.checkExpressionValueIsNotNull(yearlyTrialRow, "yearlySelection");
            ((TextView) yearlyTrialRow.findViewById(ViewIds.selectionFreeTrial)).setTextColor(this.baseTextColor);
            View weeklyPriceRow = ((PaywallActivity) this.activity).findCachedView(ViewIds.weeklySelection);
            Intrinsics.checkExpressionValueIsNotNull(weeklyPriceRow, "weeklySelection");
            TextView weeklyPrice = (TextView) weeklyPriceRow.findViewById(ViewIds.selectionPrice);
            Intrinsics.checkExpressionValueIsNotNull(weeklyPrice, "weeklySelection.selectionPrice");
            // Only the weekly price uses roboto_medium.
            weeklyPrice.setTypeface(ResourcesCompat.getFont((PaywallActivity) this.activity, R.font.roboto_medium));
            View monthlyPriceRow = ((PaywallActivity) this.activity).findCachedView(ViewIds.monthlySelection);
            Intrinsics.checkExpressionValueIsNotNull(monthlyPriceRow, "monthlySelection");
            TextView monthlyPrice = (TextView) monthlyPriceRow.findViewById(ViewIds.selectionPrice);
            Intrinsics.checkExpressionValueIsNotNull(monthlyPrice, "monthlySelection.selectionPrice");
            monthlyPrice.setTypeface(ResourcesCompat.getFont((PaywallActivity) this.activity, R.font.roboto_light));
            View yearlyPriceRow = ((PaywallActivity) this.activity).findCachedView(ViewIds.yearlySelection);
            Intrinsics.checkExpressionValueIsNotNull(yearlyPriceRow, "yearlySelection");
            TextView yearlyPrice = (TextView) yearlyPriceRow.findViewById(ViewIds.selectionPrice);
            Intrinsics.checkExpressionValueIsNotNull(yearlyPrice, "yearlySelection.selectionPrice");
            // The last step sets accentBackgroundColor on the weekly row and baseBackgroundColor
            // on the others, giving the same layout the other two branches produce for their own
            // plan.
            yearlyPrice.setTypeface(ResourcesCompat.getFont((PaywallActivity) this.activity, R.font.roboto_light));
            ((PaywallActivity) this.activity).findCachedView(ViewIds.weeklySelection).setBackgroundColor(this.accentBackgroundColor);
            ((PaywallActivity) this.activity).findCachedView(ViewIds.monthlySelection).setBackgroundColor(this.baseBackgroundColor);
            ((PaywallActivity) this.activity).findCachedView(ViewIds.yearlySelection).setBackgroundColor(this.baseBackgroundColor);
        }
    }
}
