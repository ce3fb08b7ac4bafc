/*
 * Hosts four tabs in one fragment container. onCreate builds the tab views and fragments, swaps in
 * any fragments the fragment manager restored under tags "0" to "3", and shows one of them.
 * onClick maps a tapped tab to its index, and showTab hides the current fragment and shows or adds
 * the chosen one in a single transaction. currentTab and the fragment array are shared by both
 * paths, and each fragment's tag string must equal its array index for restoration to find it.
 */
package com.belnovan.yinchuan.app.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.belnovan.yinchuan.app.R;
import com.belnovan.yinchuan.app.discountrecommend.DiscountRecommendFragment;
import com.belnovan.yinchuan.app.foundation.FoundationActivity;
import com.belnovan.yinchuan.app.home.HomeFragment;
import com.belnovan.yinchuan.app.serviceguide.ServiceGuideFragment;
import com.belnovan.yinchuan.app.user.UserFragment;

/**
 * The launcher: four tabs (home, service guide, discounts, me). Tabs are switched with
 * add/show/hide, so a fragment keeps its state and gets onHiddenChanged when it comes back.
 */
public class MainActivity extends FoundationActivity implements View.OnClickListener {

    private TextView[] tabs;
    private Fragment[] fragments;
    /**
     * -1 means no tab is shown yet, so the first showTab hides nothing and is never skipped as a
     * repeat.
     */
    private int currentTab = -1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        tabs = new TextView[]{
                findViewById(R.id.home_tab),
                findViewById(R.id.service_guide_tab),
                findViewById(R.id.discount_recommend_tab),
                findViewById(R.id.user_tab)
        };
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        fragments = new Fragment[]{
                new HomeFragment(),
                new ServiceGuideFragment(),
                new DiscountRecommendFragment(),
                new UserFragment()
        };
        // After re-creation the fragment manager has restored the added tabs; the shown one stays current.
        int shown = 0;
        // Example: rotated while tab 2 was visible, tags "0" and "2" come back and fragment 2 is
        // not hidden, so shown becomes 2. Without this loop, fresh fragments would be added beside
        // the restored ones.
        for (int i = 0; i < fragments.length; i++) {
            Fragment restored = getSupportFragmentManager().findFragmentByTag(String.valueOf(i));
            if (restored != null) {
                fragments[i] = restored;
                if (!restored.isHidden()) {
                    shown = i;
                }
            }
        }

        showTab(shown);
    }

    @Override
    public void onClick(View view) {
        // Compares views by identity; a view that is not one of the four tabs matches nothing and
        // changes nothing.
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] == view) {
                showTab(i);
            }
        }
    }

    private void showTab(int index) {
        // Tapping the tab that is already selected returns before any transaction is built.
        if (index == currentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentTab >= 0) {
            transaction.hide(fragments[currentTab]);
        }
        if (fragments[index].isAdded()) {
            transaction.show(fragments[index]);
        } else {
            // The index string used as the tag is exactly what onCreate looks up after
            // re-creation.
            transaction.add(R.id.fragment_container, fragments[index], String.valueOf(index));
        }
        transaction.commit();
        currentTab = index;
        // The selected state follows the index, so only the chosen tab is marked selected.
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == index);
        }
    }
}
