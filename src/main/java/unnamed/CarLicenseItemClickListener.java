/*
 * Click handler for one row of the licence list: on click it forwards the position and licence
 * string it was built with to select on the adapter's listener.
 */
package unnamed;

import android.view.View;

import com.beldevex.driver.adapter.CarLicenseAdapter;

public class CarLicenseItemClickListener implements View.OnClickListener {

	final int position;
	final String license;
	final CarLicenseAdapter adapter;
	
	public CarLicenseItemClickListener(CarLicenseAdapter adapter, int position, String license) {
		this.adapter = adapter;
		this.position = position;
		this.license = license;
	}

	@Override
	public void onClick(View v) {
		CarLicenseAdapter.getListener(adapter).select(position, license);
	}

}
