/*
 * Shows the IP-check screen. onCreate inflates the view binding and sets it as content, then sets
 * the activity_ip_check layout by resource id, so that second call's views are what is displayed.
 */
package quanonor.spidercatchgame.ma.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import quanonor.spidercatchgame.ma.R;
import quanonor.spidercatchgame.ma.databinding.ActivityIpCheckBinding;

public class IpCheckActivity extends AppCompatActivity {
    private ActivityIpCheckBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityIpCheckBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setContentView(R.layout.activity_ip_check);
    }
}
