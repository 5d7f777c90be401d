/*
 * Shows a screen with a looping Tada animation on the image and a Next button. The button clears
 * the is_transparent preference, opens GameActivity without keeping it in history, and closes this
 * screen.
 */
package quanonor.spidercatchgame.ma.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import quanonor.spidercatchgame.ma.Game.GameActivity;
import quanonor.spidercatchgame.ma.databinding.ActivityTransparentBinding;
import quanonor.spidercatchgame.ma.utils.Utils;

public class TransparentActivity extends AppCompatActivity {
    private ActivityTransparentBinding binding;
    private SharedPreferences sharedPreferences;
    private YoYo.YoYoString animation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding=ActivityTransparentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        sharedPreferences=Utils.getPre(this);
        binding.btnNext.setOnClickListener(view -> {
            // Sets is_transparent to false so the stored flag records that this screen was passed.
            sharedPreferences.edit().putBoolean("is_transparent",false).apply();
            Intent intent = new Intent(getApplicationContext(), GameActivity.class);

            // Don't keep GameActivity in the history stack once the user leaves it
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

            startActivity(intent);
            finish();
        });
        try {

            // Repeats forever, so the returned handle is kept so onDestroy can stop it.
            animation = YoYo.with(Techniques.Tada).duration(1000).repeat(YoYo.INFINITE).playOn(binding.ivGif);
        }catch (Throwable e){}
    }

    @Override
    protected void onDestroy() {
        // Stops the infinite animation on destroy so it does not keep running on a detached view.
        binding.ivGif.clearAnimation();
        if (animation != null) {
            animation.stop();
        }
        super.onDestroy();
    }
}
