package he.chu.yang.activity;

import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import he.chu.yang.ad.AdActivity;
import he.chu.yang.fragment.HomeFragment;
import he.chu.yang.fragment.MineFragment;
import he.chu.yang.fragment.Tab2Fragment;
import he.chu.yang.fragment.Tab3Fragment;

import qfn.hovpha.mijwyh.R;

/**
 * Launcher screen: four tabs (home, drawing, puzzle, mine) over a banner ad container.
 */
public class MainActivity extends AdActivity {
    private final Fragment[] tabs = {new HomeFragment(), new Tab2Fragment(), new Tab3Fragment(), new MineFragment()};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void init() {
        // A recreated activity gets back the tabs that were added before; those are used again.
        for (int i = 0; i < tabs.length; i++) {
            Fragment restored = getSupportFragmentManager().findFragmentByTag("tab" + i);
            tabs[i] = restored != null ? restored : tabs[i];
        }
        RadioGroup group = findViewById(R.id.rg_tabs);
        group.setOnCheckedChangeListener((g, id) -> showTab(g.indexOfChild(g.findViewById(id))));
        showTab(0);
        showAdIfIntervalPassed(findViewById(R.id.fl_banner));
    }

    /**
     * Fragments are added once and then only hidden or shown, so each keeps its view and list.
     */
    private void showTab(int index) {
        Fragment tab = tabs[index];
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment other : tabs) {
            if (other != tab && other.isAdded()) {
                transaction.hide(other);
            }
        }
        if (tab.isAdded()) {
            transaction.show(tab);
        } else {
            transaction.add(R.id.fl_content, tab, "tab" + index);
        }
        transaction.commitNow();
    }
}
