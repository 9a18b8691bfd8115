/*
 * Supplies spinner views for a list of countries, inflating row_country_spinner afresh on every
 * call without reusing convertView. The closed spinner shows the code, a name cut to five
 * characters and a visible arrow, while drop-down rows show the full name in black with the arrow
 * hidden.
 */
package adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import ir.garvimex.braravex3.R;

import java.util.List;

import restOptions.restModel.CountryResponseModel;

public class CountrySpinnerAdapter extends BaseAdapter implements SpinnerAdapter {
    public List<CountryResponseModel> countryList;

    public CountrySpinnerAdapter(List<CountryResponseModel> countryList) {
        this.countryList = countryList;
    }

    @Override
    public int getCount() {
        return countryList.size();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View vc = View.inflate(parent.getContext(), R.layout.row_country_spinner, null);

        TextView code = vc.findViewById(R.id.code);
        code.setText(countryList.get(position).getCountryCode());

        TextView name = vc.findViewById(R.id.name);
        name.setText(countryList.get(position).getName());
        code.setTextColor(Color.BLACK);
        name.setTextColor(Color.BLACK);

        vc.findViewById(R.id.arrow).setVisibility(View.GONE);
        return vc;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vc = View.inflate(parent.getContext(), R.layout.row_country_spinner, null);

        TextView code = vc.findViewById(R.id.code);
        code.setText(countryList.get(position).getCountryCode());

        TextView name = vc.findViewById(R.id.name);
        String countryName = countryList.get(position).getName();
        // Example: "Germany" becomes "Germa"; names of five characters or fewer pass unchanged,
        // and a null name throws.
        if(countryName.length() > 5)
            countryName = countryName.substring(0,5);
        name.setText(countryName);

        vc.findViewById(R.id.arrow).setVisibility(View.VISIBLE);
        return vc;
    }

    @Override
    public Object getItem(int i) {
        // Because this returns null, Spinner.getSelectedItem yields null, so callers have to look
        // up countryList by the selected position.
        return null;
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the item id.
        return i;
    }
}
