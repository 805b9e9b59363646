/*
 * Builds the navigation drawer. It pairs a fixed icon array with the nav_menu_title string array
 * into NavMenu rows shown in a vertical list, and forwards row clicks to the host activity through
 * OnNavMenuClickListener. The host supplies the listener by implementing it, since onAttach takes
 * it from the context. The host then calls setUpDrawer to connect the drawer layout and toolbar,
 * and pushes signed-in user data through setUserInfo. setUserInfo relies on the view bound in
 * onCreateView, and setUpDrawer relies on the fragment being attached.
 */
package com.brarevel.freelancing.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brarevel.freelancing.R;
import com.brarevel.freelancing.adapters.MenuAdapter;
import com.brarevel.freelancing.model.NavMenu;
import com.brarevel.freelancing.model.api.AutoSignInApi;

import java.util.ArrayList;
import java.util.List;

public class DrawerFragment extends Fragment {

    /**
     * Holds 24 icons. Position i becomes menu id i and is paired with title i, so reordering here
     * must be matched in the string array.
     */
    private int[] NAV_MENU_ICON = {R.drawable.home, R.drawable.activation, R.drawable.tutorial, R.drawable.dashbord_icon, R.drawable.my_profile,
            R.drawable.hotlist, R.drawable.my_team, R.drawable.goal, R.drawable.my_rank, R.drawable.tree_view,
            R.drawable.earn_more, R.drawable.addvalley, R.drawable.income, R.drawable.shopping, R.drawable.freelancing,
            R.drawable.media_and_social_network, R.drawable.withdraw_money, R.drawable.bonus, R.drawable.rate_us,
            R.drawable.terms_ad_condition, R.drawable.support, R.drawable.help, R.drawable.faq, R.drawable.goal};

    @BindView(R.id.labelName)
    TextView labelName;
    @BindView(R.id.labelUserId)
    TextView labelUserId;
    @BindView(R.id.labelRefBal)
    TextView labelRefBal;
    @BindView(R.id.labelOtherBal)
    TextView labelOtherBal;
    @BindView(R.id.listMenu)
    RecyclerView listMenu;

    /**
     * Taken from the host context in onAttach and cleared in onDetach.
     */
    private OnNavMenuClickListener navMenuClickListener;

    private MenuAdapter menuAdapter;

    private DrawerLayout mDrawerLayout;
    private ActionBarDrawerToggle mDrawerToggle;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement OnNavMenuClickListener, otherwise this cast throws
        // ClassCastException when the fragment attaches.
        navMenuClickListener = (OnNavMenuClickListener) context;
    }
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_drawer, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String[] menuTitles = getResources().getStringArray(R.array.nav_menu_title);
        List<NavMenu> menuList = new ArrayList<>();
        // The loop is bounded by the icon count, so the title array needs at least 24 entries or
        // menuTitles[i] throws; any extra titles are ignored.
        for(int i = 0; i < NAV_MENU_ICON.length; i++){
            NavMenu menu = new NavMenu();
            menu.setId(i);
            menu.setIcon(NAV_MENU_ICON[i]);
            menu.setTitle(menuTitles[i]);
            menuList.add(menu);
        }
        menuAdapter = new MenuAdapter(getContext(), menuList);
        // The adapter keeps this reference, which is the listener captured at attach time.
        menuAdapter.setClickListener(navMenuClickListener);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        listMenu.setLayoutManager(layoutManager);
        listMenu.setHasFixedSize(true);
        listMenu.setAdapter(menuAdapter);
    }

    @Override
    public void onDetach() {
        navMenuClickListener = null;
        super.onDetach();
    }

    /**
     * Replaces the toggle's own indicator with a custom nav icon that opens the start drawer, and
     * fades the toolbar while the drawer slides; options are invalidated on open and close so the
     * menu is rebuilt.
     */
    public void setUpDrawer(int fragmentId, final DrawerLayout drawerLayout, final Toolbar toolbar){
        mDrawerLayout = drawerLayout;
        mDrawerToggle = new ActionBarDrawerToggle(getActivity(), drawerLayout, toolbar, R.string.open_drawer, R.string.close_drawer){
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                getActivity().invalidateOptionsMenu();
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                getActivity().invalidateOptionsMenu();
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
                // slideOffset runs from 0 (closed) to 1 (open), so alpha falls from 1 to 0.5; at
                // half open it is 0.75.
                toolbar.setAlpha(1 - slideOffset / 2);
            }
        };

        // With the built-in indicator off, the toolbar's navigation listener below is what opens
        // the drawer.
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        toolbar.setNavigationIcon(R.drawable.nav);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.openDrawer(GravityCompat.START);
            }
        });

        mDrawerLayout.setDrawerListener(mDrawerToggle);
        // Deferred with post so syncState runs after the drawer layout has been laid out.
        mDrawerLayout.post(new Runnable() {
            @Override
            public void run() {
                mDrawerToggle.syncState();
            }
        });
    }

    /**
     * Must be called after onCreateView, since it writes to the bound labels. The user id is
     * concatenated into a String so setText receives text.
     */
    public void setUserInfo(AutoSignInApi.User_dataEntity entity){
        labelName.setText(entity.getUser_name());
        labelUserId.setText(""+entity.getUser_id());
        labelRefBal.setText(entity.getReferral_income());
        labelOtherBal.setText(entity.getOther_income());
    }

    /**
     * Implemented by the host activity, which receives the clicked row's position and NavMenu
     * through MenuAdapter.
     */
    public interface OnNavMenuClickListener{
        void onMenuClicked(int pos, NavMenu entity);
    }
}
