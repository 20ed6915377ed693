/*
 * A class whose only member is a constructor taking two lists and an item count.
 */
package ui.res;

import android.widget.TextView;

import java.util.List;

public class TextListHolder {

    public TextListHolder(List<TextView> labelList, List<Integer> textList, int itemsNumber) {
    }
}
