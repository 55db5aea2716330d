package com.bridarel.langooo.ui.fragment;

/**
 * 首页: the home tab MainTabActivity shows first. Its content is HomeNewFragment's course home
 * (recommend, two lesson categories, 1-to-1), whose view bindings it inherits.
 */
public class HomeFragment extends HomeNewFragment {
}
