/*
 * Shared activity base that adds no behavior of its own to FragmentActivity.
 */
package com.dalvolor.news.classical.activity;

import androidx.fragment.app.FragmentActivity;

public class BaseActivity extends FragmentActivity {
}
