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

/**
 * Each kind selects one plan. It writes the activity's selectedSku and then restyles all three
 * rows: radio button, trial text, price font and background. Every row is written on each click,
 * so the result does not depend on which plan was shown as selected before.
 */
public final class PaywallPlanClickListener implements View.OnClickListener {
    // 0: weekly plan, 1: monthly plan, 2: yearly plan
    public final int kind;
    /**
     * The four colors are passed to setTextColor and setBackgroundColor as they are. They must be
     * resolved color values, not resource ids.
     */
    public final int baseTextColor;
    public final int accentTextColor;
    public final int baseBackgroundColor;
    public final int accentBackgroundColor;
    public final Object activity;

    /**
     * Argument order is kind, base text, accent text, base background, accent background, then the
     * PaywallActivity. The colors are all ints, so swapping them still compiles.
     */
    public PaywallPlanClickListener(int i, int i2, int i3, int i4, int i5, Object obj) {
        this.kind = i;
        this.baseTextColor = i2;
        this.accentTextColor = i3;
        this.baseBackgroundColor = i4;
        this.accentBackgroundColor = i5;
        this.activity = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        if (i != 0) {
            if (i != 1) {
                // The yearly branch sets its sku before any view lookup. If a lookup throws below,
                // the new sku stays set while the rows keep part of their old styling.
                if (i == 2) {
                    ((PaywallActivity) this.activity).selectedSku = "amihear_yearly4999";
                    // findCachedViewById returns a whole row. The radio button, trial text and
                    // price text are then found inside that row by the same ids, so each of the
                    // three row layouts must contain all three views.
                    View weeklyRadioRow = ((PaywallActivity) this.activity).findCachedViewById(ViewIds.weeklySelection);
                    // Each Intrinsics check throws if a view is missing. Steps already done in
                    // this click are not undone.
                    Intrinsics.checkExpressionValueIsNotNull(weeklyRadioRow, "weeklySelection");
                    RadioButton radioButton = (RadioButton) weeklyRadioRow.findViewById(ViewIds.paywallRadioBtn);
                    Intrinsics.checkExpressionValueIsNotNull(radioButton, "weeklySelection.paywallRadioBtn");
                    radioButton.setChecked(false);
                    View monthlyRadioRow = ((PaywallActivity) this.activity).findCachedViewById(ViewIds.monthlySelection);
                    Intrinsics.checkExpressionValueIsNotNull(monthlyRadioRow, "monthlySelection");
                    RadioButton radioButton2 = (RadioButton) monthlyRadioRow.findViewById(ViewIds.paywallRadioBtn);
                    Intrinsics.checkExpressionValueIsNotNull(radioButton2, "monthlySelection.paywallRadioBtn");
                    radioButton2.setChecked(false);
                    View yearlyRadioRow = ((PaywallActivity) this.activity).findCachedViewById(ViewIds.yearlySelection);
                    Intrinsics.checkExpressionValueIsNotNull(yearlyRadioRow, "yearlySelection");
                    RadioButton radioButton3 = (RadioButton) yearlyRadioRow.findViewById(ViewIds.paywallRadioBtn);
                    Intrinsics.checkExpressionValueIsNotNull(radioButton3, "yearlySelection.paywallRadioBtn");
                    // Only the yearly radio button ends up checked; the other two are set to false
                    // explicitly in this branch.
                    radioButton3.setChecked(true);
                    View weeklyTrialRow = ((PaywallActivity) this.activity).findCachedViewById(ViewIds.weeklySelection);
                    Intrinsics.checkExpressionValueIsNotNull(weeklyTrialRow, "weeklySelection");
                    ((TextView) weeklyTrialRow.findViewById(ViewIds.selectionFreeTrial)).setTextColor(this.baseTextColor);
                    View monthlyTrialRow = ((PaywallActivity) this.activity).findCachedViewById(ViewIds.monthlySelection);
                    Intrinsics.checkExpressionValueIsNotNull(monthlyTrialRow, "monthlySelection");
                    ((TextView) monthlyTrialRow.findViewById(ViewIds.selectionFreeTrial)).setTextColor(this.baseTextColor);
                    View yearlyTrialRow = ((PaywallActivity) this.activity).findCachedViewById(ViewIds.yearlySelection);
                    Intrinsics.checkExpressionValueIsNotNull(yearlyTrialRow, "yearlySelection");
                    ((TextView) yearlyTrialRow.findViewById(ViewIds.selectionFreeTrial)).setTextColor(this.accentTextColor);
                    View weeklyPriceRow = ((PaywallActivity) this.activity).findCachedViewById(ViewIds.weeklySelection);
                    Intrinsics.checkExpressionValueIsNotNull(weeklyPriceRow, "weeklySelection");
                    TextView textView = (TextView) weeklyPriceRow.findViewById(ViewIds.selectionPrice);
                    Intrinsics.checkExpressionValueIsNotNull(textView, "weeklySelection.selectionPrice");
                    textView.setTypeface(ResourcesCompat.getFont((PaywallActivity) this.activity, R.font.roboto_light));
                    View monthlyPriceRow = ((PaywallActivity) this.activity).findCachedViewById(ViewIds.monthlySelection);
                    Intrinsics.checkExpressionValueIsNotNull(monthlyPriceRow, "monthlySelection");
                    TextView textView2 = (TextView) monthlyPriceRow.findViewById(ViewIds.selectionPrice);
                    Intrinsics.checkExpressionValueIsNotNull(textView2, "monthlySelection.selectionPrice");
                    textView2.setTypeface(ResourcesCompat.getFont((PaywallActivity) this.activity, R.font.roboto_light));
                    View yearlyPriceRow = ((PaywallActivity) this.activity).findCachedViewById(ViewIds.yearlySelection);
                    Intrinsics.checkExpressionValueIsNotNull(yearlyPriceRow, "yearlySelection");
                    TextView textView3 = (TextView) yearlyPriceRow.findViewById(ViewIds.selectionPrice);
                    Intrinsics.checkExpressionValueIsNotNull(textView3, "yearlySelection.selectionPrice");
                    // The selected price uses roboto_medium and the other two use roboto_light.
                    textView3.setTypeface(ResourcesCompat.getFont((PaywallActivity) this.activity, R.font.roboto_medium));
                    ((PaywallActivity) this.activity).findCachedViewById(ViewIds.weeklySelection).setBackgroundColor(this.baseBackgroundColor);
                    ((PaywallActivity) this.activity).findCachedViewById(ViewIds.monthlySelection).setBackgroundColor(this.baseBackgroundColor);
                    ((PaywallActivity) this.activity).findCachedViewById(ViewIds.yearlySelection).setBackgroundColor(this.accentBackgroundColor);
                    return;
                }
                // Any kind other than 0, 1 or 2 throws a NullPointerException before the activity
                // is touched.
                throw null;
            }
            ((PaywallActivity) this.activity).selectedSku = "amihear_premium";
            // The monthly sku is replaced only when SelectedTitle.currentTitle equals "WINBACK". areEqual
            // handles null, so a null title keeps the default monthly sku.
            if (Intrinsics.areEqual(SelectedTitle.currentTitle, "WINBACK")) {
                ((PaywallActivity) this.activity).selectedSku = "amihear_premium799";
            }
            View weeklyRadioRow = ((PaywallActivity) this.activity).findCachedViewById(ViewIds.weeklySelection);
            Intrinsics.checkExpressionValueIsNotNull(weeklyRadioRow, "weeklySelection");
            RadioButton radioButton4 = (RadioButton) weeklyRadioRow.findViewById(ViewIds.paywallRadioBtn);
            Intrinsics.checkExpressionValueIsNotNull(radioButton4, "weeklySelection.paywallRadioBtn");
            radioButton4.setChecked(false);
            View monthlyRadioRow = ((PaywallActivity) this.activity).findCachedViewById(ViewIds.monthlySelection);
            Intrinsics.checkExpressionValueIsNotNull(monthlyRadioRow, "monthlySelection");
            RadioButton radioButton5 = (RadioButton) monthlyRadioRow.findViewById(ViewIds.paywallRadioBtn);
            Intrinsics.checkExpressionValueIsNotNull(radioButton5, "monthlySelection.paywallRadioBtn");
            // The monthly branch checks only the monthly radio button and gives the monthly row
            // the accent text color, medium price font and accent background.
            radioButton5.setChecked(true);
            View yearlyRadioRow = ((PaywallActivity) this.activity).findCachedViewById(ViewIds.yearlySelection);
            Intrinsics.checkExpressionValueIsNotNull(yearlyRadioRow, "yearlySelection");
            RadioButton radioButton6 = (RadioButton) yearlyRadioRow.findViewById(ViewIds.paywallRadioBtn);
            Intrinsics.checkExpressionValueIsNotNull(radioButton6, "yearlySelection.paywallRadioBtn");
            radioButton6.setChecked(false);
            View weeklyTrialRow = ((PaywallActivity) this.activity).findCachedViewById(ViewIds.weeklySelection);
            Intrinsics.checkExpressionValueIsNotNull(weeklyTrialRow, "weeklySelection");
            ((TextView) weeklyTrialRow.findViewById(ViewIds.selectionFreeTrial)).setTextColor(this.baseTextColor);
            View monthlyTrialRow = ((PaywallActivity) this.activity).findCachedViewById(ViewIds.monthlySelection);
            Intrinsics.checkExpressionValueIsNotNull(monthlyTrialRow, "monthlySelection");
            ((TextView) monthlyTrialRow.findViewById(ViewIds.selectionFreeTrial)).setTextColor(this.accentTextColor);
            View yearlyTrialRow = ((PaywallActivity) this.activity).findCachedViewById(ViewIds.yearlySelection);
            Intrinsics.checkExpressionValueIsNotNull(yearlyTrialRow, "yearlySelection");
            ((TextView) yearlyTrialRow.findViewById(ViewIds.selectionFreeTrial)).setTextColor(this.baseTextColor);
            View weeklyPriceRow = ((PaywallActivity) this.activity).findCachedViewById(ViewIds.weeklySelection);
            Intrinsics.checkExpressionValueIsNotNull(weeklyPriceRow, "weeklySelection");
            TextView textView4 = (TextView) weeklyPriceRow.findViewById(ViewIds.selectionPrice);
            Intrinsics.checkExpressionValueIsNotNull(textView4, "weeklySelection.selectionPrice");
            textView4.setTypeface(ResourcesCompat.getFont((PaywallActivity) this.activity, R.font.roboto_light));
            View monthlyPriceRow = ((PaywallActivity) this.activity).findCachedViewById(ViewIds.monthlySelection);
            Intrinsics.checkExpressionValueIsNotNull(monthlyPriceRow, "monthlySelection");
            TextView textView5 = (TextView) monthlyPriceRow.findViewById(ViewIds.selectionPrice);
            Intrinsics.checkExpressionValueIsNotNull(textView5, "monthlySelection.selectionPrice");
            textView5.setTypeface(ResourcesCompat.getFont((PaywallActivity) this.activity, R.font.roboto_medium));
            View yearlyPriceRow = ((PaywallActivity) this.activity).findCachedViewById(ViewIds.yearlySelection);
            Intrinsics.checkExpressionValueIsNotNull(yearlyPriceRow, "yearlySelection");
            TextView textView6 = (TextView) yearlyPriceRow.findViewById(ViewIds.selectionPrice);
            Intrinsics.checkExpressionValueIsNotNull(textView6, "yearlySelection.selectionPrice");
            textView6.setTypeface(ResourcesCompat.getFont((PaywallActivity) this.activity, R.font.roboto_light));
            ((PaywallActivity) this.activity).findCachedViewById(ViewIds.weeklySelection).setBackgroundColor(this.baseBackgroundColor);
            ((PaywallActivity) this.activity).findCachedViewById(ViewIds.monthlySelection).setBackgroundColor(this.accentBackgroundColor);
            ((PaywallActivity) this.activity).findCachedViewById(ViewIds.yearlySelection).setBackgroundColor(this.baseBackgroundColor);
        } else {
            ((PaywallActivity) this.activity).selectedSku = "amihear_weekly299";
            // The weekly sku is already set at this point. This branch checks only the weekly
            // radio button and gives only the weekly price the medium font.
            View weeklyRadioRow = ((PaywallActivity) this.activity).findCachedViewById(ViewIds.weeklySelection);
            Intrinsics.checkExpressionValueIsNotNull(weeklyRadioRow, "weeklySelection");
            RadioButton radioButton7 = (RadioButton) weeklyRadioRow.findViewById(ViewIds.paywallRadioBtn);
            Intrinsics.checkExpressionValueIsNotNull(radioButton7, "weeklySelection.paywallRadioBtn");
            radioButton7.setChecked(true);
            View monthlyRadioRow = ((PaywallActivity) this.activity).findCachedViewById(ViewIds.monthlySelection);
            Intrinsics.checkExpressionValueIsNotNull(monthlyRadioRow, "monthlySelection");
            RadioButton radioButton8 = (RadioButton) monthlyRadioRow.findViewById(ViewIds.paywallRadioBtn);
            Intrinsics.checkExpressionValueIsNotNull(radioButton8, "monthlySelection.paywallRadioBtn");
            radioButton8.setChecked(false);
            View yearlyRadioRow = ((PaywallActivity) this.activity).findCachedViewById(ViewIds.yearlySelection);
            Intrinsics.checkExpressionValueIsNotNull(yearlyRadioRow, "yearlySelection");
            RadioButton radioButton9 = (RadioButton) yearlyRadioRow.findViewById(ViewIds.paywallRadioBtn);
            Intrinsics.checkExpressionValueIsNotNull(radioButton9, "yearlySelection.paywallRadioBtn");
            radioButton9.setChecked(false);
            View weeklyTrialRow = ((PaywallActivity) this.activity).findCachedViewById(ViewIds.weeklySelection);
            Intrinsics.checkExpressionValueIsNotNull(weeklyTrialRow, "weeklySelection");
            ((TextView) weeklyTrialRow.findViewById(ViewIds.selectionFreeTrial)).setTextColor(this.accentTextColor);
            View monthlyTrialRow = ((PaywallActivity) this.activity).findCachedViewById(ViewIds.monthlySelection);
            Intrinsics.checkExpressionValueIsNotNull(monthlyTrialRow, "monthlySelection");
            ((TextView) monthlyTrialRow.findViewById(ViewIds.selectionFreeTrial)).setTextColor(this.baseTextColor);
            View yearlyTrialRow = ((PaywallActivity) this.activity).findCachedViewById(ViewIds.yearlySelection);
            Intrinsics.checkExpressionValueIsNotNull(yearlyTrialRow, "yearlySelection");
            ((TextView) yearlyTrialRow.findViewById(ViewIds.selectionFreeTrial)).setTextColor(this.baseTextColor);
            View weeklyPriceRow = ((PaywallActivity) this.activity).findCachedViewById(ViewIds.weeklySelection);
            Intrinsics.checkExpressionValueIsNotNull(weeklyPriceRow, "weeklySelection");
            TextView textView7 = (TextView) weeklyPriceRow.findViewById(ViewIds.selectionPrice);
            Intrinsics.checkExpressionValueIsNotNull(textView7, "weeklySelection.selectionPrice");
            textView7.setTypeface(ResourcesCompat.getFont((PaywallActivity) this.activity, R.font.roboto_medium));
            View monthlyPriceRow = ((PaywallActivity) this.activity).findCachedViewById(ViewIds.monthlySelection);
            Intrinsics.checkExpressionValueIsNotNull(monthlyPriceRow, "monthlySelection");
            TextView textView8 = (TextView) monthlyPriceRow.findViewById(ViewIds.selectionPrice);
            Intrinsics.checkExpressionValueIsNotNull(textView8, "monthlySelection.selectionPrice");
            textView8.setTypeface(ResourcesCompat.getFont((PaywallActivity) this.activity, R.font.roboto_light));
            View yearlyPriceRow = ((PaywallActivity) this.activity).findCachedViewById(ViewIds.yearlySelection);
            Intrinsics.checkExpressionValueIsNotNull(yearlyPriceRow, "yearlySelection");
            TextView textView9 = (TextView) yearlyPriceRow.findViewById(ViewIds.selectionPrice);
            Intrinsics.checkExpressionValueIsNotNull(textView9, "yearlySelection.selectionPrice");
            textView9.setTypeface(ResourcesCompat.getFont((PaywallActivity) this.activity, R.font.roboto_light));
            ((PaywallActivity) this.activity).findCachedViewById(ViewIds.weeklySelection).setBackgroundColor(this.accentBackgroundColor);
            ((PaywallActivity) this.activity).findCachedViewById(ViewIds.monthlySelection).setBackgroundColor(this.baseBackgroundColor);
            ((PaywallActivity) this.activity).findCachedViewById(ViewIds.yearlySelection).setBackgroundColor(this.baseBackgroundColor);
        }
    }
}
