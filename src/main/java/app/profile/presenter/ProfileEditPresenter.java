/*
 * Drives the profile-edit screen's pickers: one date picker for the birthday and one options
 * picker shared by height, weight, education and profession. The constructor builds both pickers
 * and fills the four option lists from string resources. Because it casts the view to
 * ProfileEditActivity throughout, the view must be that activity. Each show method sets
 * pickerType, loads its list and last chosen index into the shared picker and shows it. The single
 * select listener then reads pickerType to decide which index to store and which ProfileEditView
 * method receives the chosen text.
 */
package app.profile.presenter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.release.profile.ProfileEditActivity;

import app.session.BasePresenter;
import app.profile.view.ProfileEditView;

import app.lifecycle.Presenter;

import app.picker.builder.OptionsPickerBuilder;
import app.picker.builder.TimePickerBuilder;
import app.picker.listener.OnLayoutListener;
import app.picker.listener.OnOptionsSelectListener;
import app.picker.listener.OnTimeSelectListener;
import app.picker.view.DatePickerView;
import app.picker.view.OptionsPickerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class ProfileEditPresenter extends BasePresenter<ProfileEditView> implements Presenter {
    /**
     * Each list pairs with the index field of the same topic. Indices start at 0, which is the
     * first entry of each list.
     */
    public ArrayList<String> heights = new ArrayList<>();
    public ArrayList<String> weights = new ArrayList<>();
    public ArrayList<String> educations = new ArrayList<>();
    public ArrayList<String> professions = new ArrayList<>();
    public int heightIndex = 0;
    public int weightIndex = 0;
    public int educationIndex = 0;
    public int professionIndex = 0;
    /**
     * Both pickers are assigned during construction, and listeners and show methods use them
     * later.
     */
    public DatePickerView pickerDate;
    public OptionsPickerView pickerOptions;
    // 1 = height, 2 = weight, 3 = education, 4 = profession
    public int pickerType = 0;
    /**
     * Default units, replaced by resource text in initWeights and initHeights before any list
     * entry is built.
     */
    public String weightUnit = "kg";
    public String heightUnit = "cm";

    public ProfileEditPresenter(ProfileEditView view) {
        super(view);
        // Pickers are built before the lists are filled. Lists reach pickerOptions only in the
        // show methods, which can't run before construction ends.
        initDatePicker();
        initOptionsPicker();
        initHeights();
        initWeights();
        initEducations();
        initProfessions();
    }

    /**
     * Logs the millis, then formats with pattern yyyy-MM-dd in the default locale and time zone,
     * using a new SimpleDateFormat on each call.
     */
    public final String formatDateString(Date date) {
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy" + "-" + "MM" + "-" +
                "dd");
        return format.format(date);
    }

    public final void initOptionsPicker() {
        OptionsPickerBuilder optionsBuilder = new OptionsPickerBuilder((ProfileEditActivity) getView(), new
                OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {

                        // pickerType, set by the show method that opened the picker, selects the
                        // list. Only options1 is used because each list has one column. For
                        // example, after showWeightPicker, options1 = 1 stores weightIndex 1 and
                        // shows weights.get(1), which is 30 plus the unit.
                        switch (pickerType) {
                            case 1:
                                heightIndex = options1;
                                getView().showHeight(heights.get(heightIndex));
                                break;
                            case 2:
                                weightIndex = options1;
                                getView().showWeight(weights.get(weightIndex));
                                break;
                            case 3:
                                educationIndex = options1;
                                getView().showEducation(educations.get(educationIndex));
                                break;
                            case 4:
                                professionIndex = options1;
                                getView().showProfession(professions.get(professionIndex));
                                break;
                        }

                    }

                });

        optionsBuilder.setDividerColor(0);
        optionsBuilder.setVisibleItemCount(7);
        optionsBuilder.setTitleSize(14);

        // The picker is attached to the activity's android.R.id.content view, so it draws inside
        // the activity window.
        optionsBuilder.setContainer((ViewGroup) ((ProfileEditActivity) getView()).getWindow().getDecorView().findViewById(android.R.id
                .content));
        // #00000000 is fully transparent, so the picker has no background of its own.
        optionsBuilder.setBackgroundColor(Color.parseColor("#00000000"));
        optionsBuilder.setTextSize(22);
        optionsBuilder.setOutsideColor(Color.WHITE);
        optionsBuilder.setTypeface(Typeface.DEFAULT);
        optionsBuilder.setSelectedColor(Color.BLACK);

        pickerOptions = optionsBuilder.build();

    }

    public final void initEducations() {
        // Six entries kept in the order added. educationIndex refers to this order, so reordering
        // changes what a stored index means.
        educations.add(((ProfileEditActivity) getView()).getResources().getString(2131820857));
        educations.add(((ProfileEditActivity) getView()).getResources().getString(2131820858));
        educations.add(((ProfileEditActivity) getView()).getResources().getString(2131820859));
        educations.add(((ProfileEditActivity) getView()).getResources().getString(2131820860));
        educations.add(((ProfileEditActivity) getView()).getResources().getString(2131820861));
        educations.add(((ProfileEditActivity) getView()).getResources().getString(2131820862));
    }

    /**
     * Builds 123 entries: a resource string at index 0, the values 80 to 200 with the unit at
     * indices 1 to 121, and another resource string at 122. Index k from 1 to 121 holds 79 + k, so
     * index 91 holds 170 plus the unit.
     */
    public final void initHeights() {
        // The unit is read before the loop because every numeric entry appends it.
        heightUnit = ((ProfileEditActivity) getView()).getString(2131820945);
        heights.add(((ProfileEditActivity) getView()).getString(2131820944));
        for (int i = 80; i <= 200; i++) {
            heights.add(i + heightUnit);
        }
        heights.add(((ProfileEditActivity) getView()).getString(2131820946));
    }

    public final void initDatePicker() {
        Calendar currentDate = Calendar.getInstance();

        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();

        // Calendar months start at 0, so the range starts on the first day of 1960.
        startDate.set(1960, 0, 1);
        // The latest selectable day is today's month and day, 18 years back, so only ages of at
        // least 18 can be picked. It is also the preselected date.
        endDate.set(currentDate.get(Calendar.YEAR) - 18, currentDate.get(Calendar.MONTH), currentDate.get(Calendar
                .DATE));

        TimePickerBuilder timePickerBuilder = new TimePickerBuilder((ProfileEditActivity) getView(), new OnTimeSelectListener
                () {
            @Override
            public void onTimeSelect(Date date, View v) {

                // Shows the chosen date, then closes pickerDate.
                getView().showBirthday(formatDateString(date));
                // pickerDate is assigned at the end of initDatePicker, and this listener runs only
                // after a selection, so the field is set by then.
                pickerDate.dismiss();
            }
        });

        timePickerBuilder.setSelectedDate(endDate);
        timePickerBuilder.setDateRange(startDate, endDate);

        // The custom layout shows both the rb_gregorian and rb_lunar views and wires tv_add to
        // pickerDate.confirm(), which is also assigned before any click can happen.
        timePickerBuilder.setOnDateSelectListener(2131493247, new

                OnLayoutListener() {
                    @Override
                    public void onLayoutCreated(View v) {
                        final TextView tvAdd = (TextView) v.findViewById(R.id.tv_add);
                        v.findViewById(R.id.rb_gregorian).setVisibility(View.VISIBLE);
                        v.findViewById(R.id.rb_lunar).setVisibility(View.VISIBLE);
                        tvAdd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pickerDate.confirm();
                            }
                        });
                    }
                });

        timePickerBuilder.setBackgroundColor(Color.WHITE);

        timePickerBuilder.setVisibleItemCount(7);

        // Only the first three of the six column flags are on.
        timePickerBuilder.setVisibleFlags(new boolean[]{true, true, true, false, false, false});

        timePickerBuilder.setContainer((ViewGroup) ((ProfileEditActivity) getView()).getWindow().getDecorView().findViewById(android.R
                .id.content));
        timePickerBuilder.setDividerColor(Color.parseColor("#e0e0e0"));
        timePickerBuilder.setSelectedColor(Color.parseColor("#000000"));
        timePickerBuilder.setOuterTextColor(Color.parseColor("#e0e0e0"));
        timePickerBuilder.setTextSize(22);

        pickerDate = timePickerBuilder.build();

    }

    /**
     * 21 entries. The resource ids are added out of numeric order, and professionIndex refers to
     * the order added here.
     */
    public final void initProfessions() {
        professions.add(((ProfileEditActivity) getView()).getResources().getString(2131821252));
        professions.add(((ProfileEditActivity) getView()).getResources().getString(2131821253));
        professions.add(((ProfileEditActivity) getView()).getResources().getString(2131821264));
        professions.add(((ProfileEditActivity) getView()).getResources().getString(2131821266));
        professions.add(((ProfileEditActivity) getView()).getResources().getString(2131821267));
        professions.add(((ProfileEditActivity) getView()).getResources().getString(2131821268));
        professions.add(((ProfileEditActivity) getView()).getResources().getString(2131821269));
        professions.add(((ProfileEditActivity) getView()).getResources().getString(2131821270));
        professions.add(((ProfileEditActivity) getView()).getResources().getString(2131821271));
        professions.add(((ProfileEditActivity) getView()).getResources().getString(2131821272));
        professions.add(((ProfileEditActivity) getView()).getResources().getString(2131821254));
        professions.add(((ProfileEditActivity) getView()).getResources().getString(2131821255));
        professions.add(((ProfileEditActivity) getView()).getResources().getString(2131821256));
        professions.add(((ProfileEditActivity) getView()).getResources().getString(2131821257));
        professions.add(((ProfileEditActivity) getView()).getResources().getString(2131821258));
        professions.add(((ProfileEditActivity) getView()).getResources().getString(2131821259));
        professions.add(((ProfileEditActivity) getView()).getResources().getString(2131821260));
        professions.add(((ProfileEditActivity) getView()).getResources().getString(2131821261));
        professions.add(((ProfileEditActivity) getView()).getResources().getString(2131821262));
        professions.add(((ProfileEditActivity) getView()).getResources().getString(2131821263));
        professions.add(((ProfileEditActivity) getView()).getResources().getString(2131821265));
    }

    /**
     * Builds 73 entries: a resource string at index 0, the values 30 to 100 with the unit at
     * indices 1 to 71, and another resource string at 72. Index 41 holds 70 plus the unit.
     */
    public final void initWeights() {

        weightUnit = ((ProfileEditActivity) getView()).getString(2131821455);
        weights.add(((ProfileEditActivity) getView()).getString(2131821454));
        for (int i = 30; i <= 100; i++) {
            weights.add(i + weightUnit);
        }
        weights.add(((ProfileEditActivity) getView()).getString(2131821456));
    }


    /**
     * Sets no pickerType, because the date result goes through the date picker's own listener.
     */
    public void showDatePicker() {
        pickerDate.show();
    }

    public void showEducationPicker() {
        // pickerType must be set before show so the shared listener routes the selection to
        // education. setSelectOptions restores the last chosen index.
        pickerType = 3;
        pickerOptions.setPicker(educations);
        pickerOptions.setSelectOptions(educationIndex);
        pickerOptions.setTitleText(((ProfileEditActivity) getView()).getString(2131820565));
        pickerOptions.show();
    }

    public void showHeightPicker() {
        // Same sequence as showEducationPicker, with type 1, the heights list and heightIndex.
        pickerType = 1;
        pickerOptions.setPicker(heights);
        pickerOptions.setSelectOptions(heightIndex);
        pickerOptions.setTitleText(((ProfileEditActivity) getView()).getString(2131821039));
        pickerOptions.show();
    }

    public void showProfessionPicker() {
        // Same sequence, with type 4, the professions list and professionIndex.
        pickerType = 4;
        pickerOptions.setPicker(professions);
        pickerOptions.setSelectOptions(professionIndex);
        pickerOptions.setTitleText(((ProfileEditActivity) getView()).getString(2131821042));
        pickerOptions.show();
    }

    public void showWeightPicker() {
        // Same sequence, with type 2, the weights list and weightIndex.
        pickerType = 2;
        pickerOptions.setPicker(weights);
        pickerOptions.setSelectOptions(weightIndex);
        pickerOptions.setTitleText(((ProfileEditActivity) getView()).getString(2131821040));
        pickerOptions.show();
    }
}
