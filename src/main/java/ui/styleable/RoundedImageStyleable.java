/*
 * Attribute table for SelectableRoundedImageView: an int array plus index constants that name
 * positions in it.
 */
package ui.styleable;

/**
 * SelectableRoundedImageView 的属性数组及各属性在数组中的下标.
 */
public final class RoundedImageStyleable {
  /**
   * Each index constant must match its position in this array. For example,
   * SelectableRoundedImageView_sriv_oval is 5 and reads 0x7f0403d5, so reordering the array
   * without updating the indices misreads attributes.
   */
  public static final int[] SelectableRoundedImageView = {
          0x0101011d, 0x7f0403d0, 0x7f0403d1, 0x7f0403d2,
          0x7f0403d3, 0x7f0403d4, 0x7f0403d5, 0x7f0403d6
  };
  public static final int SelectableRoundedImageView_android_scaleType = 0;
  public static final int SelectableRoundedImageView_sriv_border_color = 1;
  public static final int SelectableRoundedImageView_sriv_border_width = 2;
  public static final int SelectableRoundedImageView_sriv_left_bottom_corner_radius = 3;
  public static final int SelectableRoundedImageView_sriv_left_top_corner_radius = 4;
  public static final int SelectableRoundedImageView_sriv_oval = 5;
  public static final int SelectableRoundedImageView_sriv_right_bottom_corner_radius = 6;
  public static final int SelectableRoundedImageView_sriv_right_top_corner_radius = 7;
}
