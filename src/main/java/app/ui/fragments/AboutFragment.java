/*
 * Builds the about screen: it inflates the binding, fills the description with the app name string
 * inserted twice, shows the formatted profile or version text, and wires the back button to the
 * current activity's back handling.
 */
package app.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import ir.welvotia.taxi.controller.MyApp;
import ir.welvotia.taxi.driver.shahrekord.R;

import app.binding.AboutUsBinding;
import helper.ProfileInfoFormatter;

public class AboutFragment extends Fragment {
    AboutUsBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        binding = AboutUsBinding.inflate(inflater, container, false);


        // The description is rebuilt on every onCreateView, with the app name string resource
        // spliced in at two places.
        String body = "سرعت، اطمینان و لذت یک سفر درون شهری را با ما تجربه کنید. در  " + MyApp.context.getString(R.string.app_name) + " با چند کلیک نزدیکترین تاکسی به خود را انتخاب و مسیر و قیمت سفر را آنلاین مشاهده نمایید. با این روش علاوه بر سادگی و سهولت گرفتن تاکسی از خدمات و تخفیف های ویژه ما بهرمند شوید. \n" +
                "اپلیکیشن  " + MyApp.context.getString(R.string.app_name) + " به عنوان پلی میان ما و شما می باشد با ارسال نظرات خویش ما را در ارائه خدمات بهتر یاری رسانید. ";

        binding.txtAboutUs.setText(body);
        // The formatter is built with MyApp.currentActivity rather than this fragment's own
        // context.
        binding.txtVersionCode.setText(new ProfileInfoFormatter(MyApp.currentActivity).format());

        binding.btnBack.setOnClickListener(AboutFragment::onBackClick);

        return binding.getRoot();

    }

    /**
     * Static because it uses only MyApp.currentActivity and no fragment state.
     */
    private static void onBackClick(View view) {
        MyApp.currentActivity.onBackPressed();
    }
}
