/*
 * Asks for the user's current city and passes it on to the registration screen.
 */
package com.ecommerce.b2b.cityshoppe;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class LandingActivity extends AppCompatActivity {

    @Bind(R.id.city)
    EditText city;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_landing);
        ButterKnife.bind(this);

    }

    @OnClick(R.id.go)
    public void goButtonOnClick() {
        // Trimming makes blank or spaces-only input count as empty, which only shows a toast. Any
        // other text goes to UserRegistrationActivity as the selectedCity extra; for example, "
        // Leeds " arrives as "Leeds".
        String selectedCity = city.getText().toString().trim();
        if(selectedCity.equals("")){
            Toast.makeText(this, "Please enter your current city!", Toast.LENGTH_SHORT).show();
        }else{
            Intent intent_UserRegistrationActivity = new Intent(LandingActivity.this, UserRegistrationActivity.class);
            intent_UserRegistrationActivity.putExtra("selectedCity",selectedCity);
            LandingActivity.this.startActivity(intent_UserRegistrationActivity);
        }
    }
}
