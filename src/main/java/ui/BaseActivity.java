/*
 * Base for screens that install a Toolbar as their action bar through setupToolbar, with the up
 * arrow finishing the activity.
 */
package ui;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * Activity with its own toolbar as the action bar; the toolbar's back arrow leaves the screen.
 */
public class BaseActivity extends AppCompatActivity {

    protected void setupToolbar(Toolbar toolbar, boolean showBack, String title) {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar is non-null here because setSupportActionBar just ran. The
        // activity's theme must not supply its own action bar, or that call throws.
        actionBar.setDisplayHomeAsUpEnabled(showBack);
        actionBar.setTitle(title);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        // Returning true reports the up navigation as handled.
        return true;
    }
}
