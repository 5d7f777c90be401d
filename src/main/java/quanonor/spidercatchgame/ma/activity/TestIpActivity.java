/*
 * Test screen where a two-letter country code is typed into a field, stored in
 * ServerConfig.commonCountryCode, and the splash flow is started again.
 */
package quanonor.spidercatchgame.ma.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import quanonor.spidercatchgame.ma.databinding.ActivityTestIpBinding;
import quanonor.spidercatchgame.ma.utils.ServerConfig;

public class TestIpActivity extends AppCompatActivity {
    private ActivityTestIpBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding=ActivityTestIpBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());


        binding.btnsubmit.setOnClickListener(view -> {
            // Stored uppercased before validation, so even rejected input overwrites
            // commonCountryCode; for example "au" becomes "AU".
            ServerConfig.commonCountryCode=binding.etipenter.getText().toString().toUpperCase();
            // Only input of exactly two characters continues to SplashActivity; an empty field or
            // any other length shows a toast and stays here.
            if (!binding.etipenter.getText().toString().isEmpty() && binding.etipenter.getText().toString().length()==2) {
                startActivity( new Intent(this, SplashActivity.class));
                finish();
            }else {
                Toast.makeText(this, "Please enter Country Code", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
