// Stands in for the BR class that the data-binding compiler generates for the app: one id for each
// binding variable, the same ids and names that DataBinderMapperImpl's BrIdNameLookup gives.
package com.telmezo.android.renvolix;

public class BR {
  public static final int _all = 0;
  public static final int familySearchVM = 1;
  public static final int listener = 2;
  public static final int searchVM = 3;
  public static final int splash = 4;
  public static final int svm = 5;
  public static final int toolbarvm = 6;
  public static final int topicViewModel = 7;
  public static final int viewModel = 8;
  public static final int viewmodel = 9;
  public static final int vm = 10;
}
