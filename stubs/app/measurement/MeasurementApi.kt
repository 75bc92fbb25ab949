// Stand-in for the privacy sandbox measurement API over the platform's MeasurementManager.
package app.measurement

import android.adservices.measurement.MeasurementManager

class MeasurementApi(val manager: MeasurementManager)
