/*
 * Weather reading holding temperatures in kelvin, wind, humidity, pressure, precipitation, an icon
 * number and an error flag, and turning them into display text. Icon numbers pass through
 * getIconNameFor to one of the two-digit name codes, which feed getIconResId (via the
 * IIconResolver given to setIconResolver) and the isSnow, isFog and isNotClearSkyOrFewClouds
 * checks. Temperatures pass through getTempIntVal, which converts kelvin to Celsius or Fahrenheit
 * and falls back to the min/max midpoint when the value converts to absolute zero. Wind direction
 * and last-update text read strings through the inherited mCtx, while the other text methods take
 * a Context argument.
 */
package bribevan.android.watchface.shared.model.weather;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;

import bribevan.android.watchface.shared.R;
import bribevan.android.watchface.shared.model.BaseSharedItem;
import bribevan.android.watchface.shared.model.IIconResolver;
import bribevan.android.watchface.shared.util.ConverterUtil;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;

public class BaseGenericWeatherItem extends BaseSharedItem {

	/**
	 * Rounded results of converting 0 K, which is -459.67 °F and -273.15 °C; isZeroValue compares
	 * against them to spot a temperature left at 0 kelvin.
	 */
	static final int ZERO_IN_FAHRENHEIT = -460;
	static final int ZERO_IN_CELSIUS = -273;


	/**
	 * Name codes returned by getIconNameFor; several icon numbers share one code, and isSnow,
	 * isFog and isNotClearSkyOrFewClouds compare against these values.
	 */
	public final static String CLEAR_SKY = "01";
	public final static String FEW_CLOUDS = "02";
	public final static String SCATTERED_CLOUDS = "03";
	public final static String BROKEN_CLOUDS = "04";
	public final static String SHOWER_RAIN = "09";
	public final static String RAIN = "10";
	public final static String THUNDERSTORM = "11";
	public final static String SNOW = "13";
	public final static String MIST = "50";

	/**
	 * getMoonPhaseDescription matches these strings exactly and case-sensitively, so "full_moon"
	 * gets no description.
	 */
	public final static String MOON_PHASE_0 = "NEW_MOON";
	public final static String MOON_PHASE_1 = "WAXING_CRESCENT";
	public final static String MOON_PHASE_2 = "FIRST_QUARTER";
	public final static String MOON_PHASE_3 = "WAXING_GIBBOUS";
	public final static String MOON_PHASE_4 = "FULL_MOON";
	public final static String MOON_PHASE_5 = "WANING_GIBBOUS";
	public final static String MOON_PHASE_6 = "THIRD_QUARTER";
	public final static String MOON_PHASE_7 = "WANING_CRESCENT";


	static final SimpleDateFormat hourFormat24 = new SimpleDateFormat("HH");
	static final SimpleDateFormat hourFormat12 = new SimpleDateFormat("h");
	@Expose
	public boolean hasError;
	@Expose
	public int errorType;
	@Expose
	protected int iconNumber;
	@Expose
	public double temp; // in kelvin
	@Expose
	public String tempUnit;
	/**
	 * Like temp, tempMin and tempMax are kelvin: getTempHigh and getTempLow pass them to the
	 * kelvin conversion, and getTempIntVal averages them as a fallback.
	 */
	@Expose
	public double tempMin;
	@Expose
	public double tempMax;
	@Expose
	public double windSpeed;
	@Expose
	public double windDir;
	@Expose
	public String windSpeedDesc;
	@Expose
	public int windSpeedBeaufort;
	@Expose
	public String windDirDesc;
	@Expose
	public double humidity;
	@Expose
	public String humidityUnit;
	@Expose
	public double pressure;
	@Expose
	public String pressureUnit;
	@Expose
	public double precipitation;
	@Expose
	public String precipitationUnit;
	@Expose
	public long lastServerUpdate;
	@Expose
	public int weatherProvider;
	@Expose
	public String description;
	@Expose
	public String from;
	@Expose
	public String to;
	@Expose
	public long fromVal;
	@Expose
	public long lastAppDownloadTime;
	@Expose
	public String forecastType;
	/**
	 * The "#" pattern prints no decimals, so a direction of 225.6 is shown as "226".
	 */
	private DecimalFormat decFormat = new DecimalFormat("#");
	/**
	 * Pattern "aa" yields only the AM/PM marker, which getLastUpdate appends after the time.
	 */
	protected SimpleDateFormat mDateAmPmFormat = new SimpleDateFormat("aa");
	private IIconResolver iconResolver;

	/**
	 * weatherProvider starts at 101; only the value 100 changes icon handling, switching
	 * setIconNumber to string parsing and remapping icon 50 to 15 in the lookups.
	 */
	public BaseGenericWeatherItem() {
		weatherProvider = 101;
		clearError();
	}

	public boolean isError() {
		return hasError;
	}

	public int getErrorType() {
		return errorType;
	}

	/**
	 * Sets the type and the flag together; clearError resets both to 0 and false, and the
	 * constructor calls it so a new item starts without an error.
	 */
	public void setError(int errorType) {
		this.errorType = errorType;
		hasError = true;
	}

	public void clearError() {
		errorType = 0;
		hasError = false;
	}

	public int getIconNumber() {
		return iconNumber;
	}

	public void setIconResolver(IIconResolver iconResolver) {
		this.iconResolver = iconResolver;
	}

	/**
	 * Maps 0 to 12 onto the bf_scale strings of the given context; any other number, negative or
	 * above 12, returns "".
	 */
	public String getWindToBeaufort(int beaufortNum, Context context) {
		String str = "";
		switch (beaufortNum) {
			case 0:
				str = context.getString(R.string.bf_scale0);
				break;
			case 1:
				str = context.getString(R.string.bf_scale1);
				break;
			case 2:
				str = context.getString(R.string.bf_scale2);
				break;
			case 3:
				str = context.getString(R.string.bf_scale3);
				break;
			case 4:
				str = context.getString(R.string.bf_scale4);
				break;
			case 5:
				str = context.getString(R.string.bf_scale5);
				break;
			case 6:
				str = context.getString(R.string.bf_scale6);
				break;
			case 7:
				str = context.getString(R.string.bf_scale7);
				break;
			case 8:
				str = context.getString(R.string.bf_scale8);
				break;
			case 9:
				str = context.getString(R.string.bf_scale9);
				break;
			case 10:
				str = context.getString(R.string.bf_scale10);
				break;
			case 11:
				str = context.getString(R.string.bf_scale11);
				break;
			case 12:
				str = context.getString(R.string.bf_scale12);
				break;
		}
		return str;
	}

	/**
	 * For dir 200, which falls in (191.25, 213.75], the result is the south-south-west string
	 * followed by " 200°".
	 */
	public String getWindDir(double dir) {
		String dirStr = getWindDegreesVal(dir);
		return String.format("%s %s°", dirStr, decFormat.format(dir));
	}

	/**
	 * Splits the circle into sixteen 22.5° sectors centred on the compass points, with north
	 * covering both ends, above 348.75 up to 360 and from 0 up to 11.25. Bounds are exclusive
	 * below and inclusive above, so 33.75 is north-north-east and 33.76 north-east. Values below
	 * 0, above 360 or NaN match no sector and return "".
	 */
	public String getWindDegreesVal(double dir) {
		if ((dir > 348.75 && dir <= 360) || (dir >= 0 && dir <= 11.25))
			return mCtx.getString(R.string.wind_dir_north);
		if (dir > 11.25 && dir <= 33.75)
			return mCtx.getString(R.string.wind_dir_north_north_east);
		if (dir > 33.75 && dir <= 56.25)
			return mCtx.getString(R.string.wind_dir_north_east);
		if (dir > 56.25 && dir <= 78.75)
			return mCtx.getString(R.string.wind_dir_east_north_east);
		if (dir > 78.75 && dir <= 101.25)
			return mCtx.getString(R.string.wind_dir_east);
		if (dir > 101.25 && dir <= 123.75)
			return mCtx.getString(R.string.wind_dir_east_south_east);
		if (dir > 123.75 && dir <= 146.25)
			return mCtx.getString(R.string.wind_dir_south_east);
		if (dir > 146.25 && dir <= 168.75)
			return mCtx.getString(R.string.wind_dir_south_south_east);
		if (dir > 168.75 && dir <= 191.25)
			return mCtx.getString(R.string.wind_dir_south);
		if (dir > 191.25 && dir <= 213.75)
			return mCtx.getString(R.string.wind_dir_south_south_west);
		if (dir > 213.75 && dir <= 236.25)
			return mCtx.getString(R.string.wind_dir_south_west);
		if (dir > 236.25 && dir <= 258.75)
			return mCtx.getString(R.string.wind_dir_west_south_west);
		if (dir > 258.75 && dir <= 281.25)
			return mCtx.getString(R.string.wind_dir_west);
		if (dir > 281.25 && dir <= 303.75)
			return mCtx.getString(R.string.wind_dir_west_north_west);
		if (dir > 303.75 && dir <= 326.25)
			return mCtx.getString(R.string.wind_dir_north_west);
		if (dir > 326.25 && dir <= 348.75)
			return mCtx.getString(R.string.wind_dir_north_north_west);

		return "";
	}

	public String getTodayIconDesc(Context context) {
		return getIconDescFor(iconNumber, context);
	}

	public String getIconDescFor(int iconNum, Context context) {
		String str = "";
		// Numbers above 100 are reduced once, so 104 is described as 4, while 201 becomes 101 and
		// matches no case.
		if (iconNum > 100) {
			iconNum = iconNum - 100;
		}

		// For provider 100, number 50 is read as 15 before the lookup, giving the ic_desc_15 text
		// rather than ic_desc_50; getIconNameFor applies the same remap and yields MIST.
		if (weatherProvider == 100 && iconNum == 50) {
			iconNum = 15;
		}

		// Numbers without a case (0, 16 to 19, 35 to 39, above 50 after the reduction) leave str
		// as "".
		switch (iconNum) {
			case 1:
				str = context.getString(R.string.ic_desc_1);
				break;
			case 2:
				str = context.getString(R.string.ic_desc_2);
				break;
			case 3:
				str = context.getString(R.string.ic_desc_3);
				break;
			case 4:
				str = context.getString(R.string.ic_desc_4);
				break;
			case 5:
				str = context.getString(R.string.ic_desc_5);
				break;
			case 6:
				str = context.getString(R.string.ic_desc_6);
				break;
			case 7:
				str = context.getString(R.string.ic_desc_7);
				break;
			case 8:
				str = context.getString(R.string.ic_desc_8);
				break;
			case 9:
				str = context.getString(R.string.ic_desc_9);
				break;
			case 10:
				str = context.getString(R.string.ic_desc_10);
				break;
			case 11:
				str = context.getString(R.string.ic_desc_11);
				break;
			case 12:
				str = context.getString(R.string.ic_desc_12);
				break;
			case 13:
				str = context.getString(R.string.ic_desc_13);
				break;
			case 14:
				str = context.getString(R.string.ic_desc_14);
				break;
			case 15:
				str = context.getString(R.string.ic_desc_15);
				break;
			case 20:
				str = context.getString(R.string.ic_desc_20);
				break;
			case 21:
				str = context.getString(R.string.ic_desc_21);
				break;
			case 22:
				str = context.getString(R.string.ic_desc_22);
				break;
			case 23:
				str = context.getString(R.string.ic_desc_23);
				break;
			case 24:
				str = context.getString(R.string.ic_desc_24);
				break;
			case 25:
				str = context.getString(R.string.ic_desc_25);
				break;
			case 26:
				str = context.getString(R.string.ic_desc_26);
				break;
			case 27:
				str = context.getString(R.string.ic_desc_27);
				break;
			case 28:
				str = context.getString(R.string.ic_desc_28);
				break;
			case 29:
				str = context.getString(R.string.ic_desc_29);
				break;
			case 30:
				str = context.getString(R.string.ic_desc_30);
				break;
			case 31:
				str = context.getString(R.string.ic_desc_31);
				break;
			case 32:
				str = context.getString(R.string.ic_desc_32);
				break;
			case 33:
				str = context.getString(R.string.ic_desc_33);
				break;
			case 34:
				str = context.getString(R.string.ic_desc_34);
				break;
			case 40:
				str = context.getString(R.string.ic_desc_40);
				break;
			case 41:
				str = context.getString(R.string.ic_desc_41);
				break;
			case 42:
				str = context.getString(R.string.ic_desc_42);
				break;
			case 43:
				str = context.getString(R.string.ic_desc_43);
				break;
			case 44:
				str = context.getString(R.string.ic_desc_44);
				break;
			case 45:
				str = context.getString(R.string.ic_desc_45);
				break;
			case 46:
				str = context.getString(R.string.ic_desc_46);
				break;
			case 47:
				str = context.getString(R.string.ic_desc_47);
				break;
			case 48:
				str = context.getString(R.string.ic_desc_48);
				break;
			case 49:
				str = context.getString(R.string.ic_desc_49);
				break;
			case 50:
				str = context.getString(R.string.ic_desc_50);
				break;
		}
		return str;
	}

	public String getTodayIconName() {
		return getIconNameFor(iconNumber);
	}

	/**
	 * Groups icon numbers into the name codes after the same reduction and provider-100 remap as
	 * getIconDescFor, for example 113 becomes 13 and then SNOW, and 22 to 34 all give
	 * THUNDERSTORM. Unmapped numbers return "", which isSnow and isFog treat as false and
	 * isNotClearSkyOrFewClouds as true.
	 */
	public String getIconNameFor(int iconNum) {
		String str = "";
		if (iconNum > 100) {
			iconNum = iconNum - 100;
		}

		if (weatherProvider == 100 && iconNum == 50) {
			iconNum = 15;
		}

		switch (iconNum) {
			case 1:
				str = CLEAR_SKY;
				break;
			case 2:
				str = FEW_CLOUDS;
				break;
			case 3:
				str = SCATTERED_CLOUDS;
				break;
			case 4:
				str = BROKEN_CLOUDS;
				break;
			case 5:
			case 6:
			case 7:
				str = SHOWER_RAIN;
				break;
			case 8:
			case 13:
			case 14:
				str = SNOW;
				break;
			case 9:
			case 10:
			case 12:
				str = RAIN;
				break;
			case 11:
				str = THUNDERSTORM;
				break;
			case 15:
				str = MIST;
				break;
			case 20:
				str = RAIN;
				break;
			case 21:
				str = SNOW;
				break;
			case 22:
			case 23:
			case 24:
			case 25:
			case 26:
			case 27:
			case 28:
			case 29:
			case 30:
			case 31:
			case 32:
			case 33:
			case 34:
				str = THUNDERSTORM;
				break;
			case 40:
			case 41:
			case 42:
			case 43:
				str = SHOWER_RAIN;
				break;
			case 44:
				str = SNOW;
				break;
			case 45:
				str = SNOW;
				break;
			case 46:
			case 47:
			case 48:
				str = RAIN;
				break;
			case 49:
			case 50:
				str = SNOW;
				break;
		}
		return str;
	}

	/**
	 * With provider 100 the number comes from the first two characters of iconStr, with a leading
	 * zero dropped: "04d" parses "4" into 4, and "10n" parses "10" into 10. A null or
	 * one-character string returns early and keeps the old iconNumber, while non-numeric
	 * characters store 0. Other providers store iconNum as given and ignore iconStr.
	 */
	public void setIconNumber(String iconStr, int iconNum) {
		if (weatherProvider == 100) {
			if (TextUtils.isEmpty(iconStr) || iconStr.length() < 2)
				return;

			String num;
			if (iconStr.startsWith("0"))
				num = iconStr.substring(1, 2);
			else
				num = iconStr.substring(0, 2);

			int val = 0;
			try {
				val = Integer.parseInt(num);
			} catch (Exception e) {

			}
			this.iconNumber = val;
		} else {
			this.iconNumber = iconNum;
		}
	}

	/**
	 * Same two-character parsing as the provider-100 branch of setIconNumber, applied whatever
	 * weatherProvider holds.
	 */
	public void setIconInternal(String icon) {
		if (TextUtils.isEmpty(icon) || icon.length() < 2)
			return;

		String num;
		if (icon.startsWith("0"))
			num = icon.substring(1, 2);
		else
			num = icon.substring(0, 2);

		int val = 0;
		try {
			val = Integer.parseInt(num);
		} catch (Exception e) {

		}
		this.iconNumber = val;
	}

	public long getFrom() {
		return getDateTimeInMillisFromString(from);
	}

	public long getTo() {
		return getDateTimeInMillisFromString(to);
	}

	/**
	 * start and end are multiplied by 1000, so they are taken as seconds: 0 and 5400 give
	 * 5,400,000 ms, which is 1 hour and 30 minutes, "1h 30min". An end before start gives negative
	 * parts, since the division truncates toward zero.
	 */
	public String getDateDiff(long start, long end) {
		// in milliseconds
		long diff = (end - start) * 1000;
		long diffHours = diff / (60 * 60 * 1000);
		long diffMinutes = diff % (60 * 60 * 1000) / (60 * 1000);
		String diffStr = String.format("%dh %dmin", diffHours, diffMinutes);
		return diffStr;
	}

	public String getLocationWithoutAccent() {
		return "";
	}

	public String getTempHigh(boolean metric, boolean withDegree) {
		return getTempVal(tempMax, metric, withDegree);
	}

	public String getTempLow(boolean metric, boolean withDegree) {
		return getTempVal(tempMin, metric, withDegree);
	}

	public String getTemp(boolean metric) {
		return getTemp(metric, false);
	}

	public String getTemp(boolean metric, boolean withDegree) {
		return getTempVal(temp, metric, withDegree);
	}


	public String getTempVal(double kelvinTemp, boolean metric) {
		return getTempVal(kelvinTemp, metric, false);
	}

	public int getActualTempIntVal(boolean metric) {
		return getTempIntVal(temp, metric);
	}

	/**
	 * A result equal to either zero constant means the input converts to absolute zero; then, if
	 * tempMin and tempMax both convert to non-zero values, their kelvin midpoint is converted
	 * instead. For example, temp 0 with tempMin 280 and tempMax 290 converts 285 K. If either
	 * bound is also 0 K, the absolute-zero value is returned. Both constants are checked whatever
	 * unit was chosen.
	 */
	public int getTempIntVal(double kelvinTemp, boolean metric) {
		int tCur = getTempIntValWrapper(kelvinTemp, metric);
		if (isZeroValue(tCur)) {
			int tMin = getTempIntValWrapper(tempMin, metric);
			int tMax = getTempIntValWrapper(tempMax, metric);
			if (!isZeroValue(tMin) && !isZeroValue(tMax)) {
				tCur = getTempIntValWrapper((tempMin + tempMax) / 2.0, metric);
			}
		}
		return tCur;
	}

	private int getTempIntValWrapper(double kelvinTemp, boolean metric) {
		double result = metric ? ConverterUtil.convertKelvinToCelsiusWithPrecision(kelvinTemp) : ConverterUtil.convertKelvinToFahrenheitWithPrecision(kelvinTemp);
		// Math.round rounds halves upward (11.5 gives 12, -11.5 gives -11); multiplying and
		// dividing by 1.0 leave the value unchanged, so this is plain rounding to int.
		return (int) (Math.round(result * 1.0) / 1.0);
	}

	public String getTempVal(double kelvinTemp, boolean metric, boolean withDegree) {
		int tCur = getTempIntVal(kelvinTemp, metric);
		String str = tCur + (withDegree ? "°" : "");
		return str;
	}

	/**
	 * Each overload returns 0 while no resolver has been set; this one derives the name code from
	 * the stored iconNumber, the next from the passed number, and the third passes both through
	 * unchanged.
	 */
	public int getIconResId(boolean isDay, boolean vector) {
		return iconResolver != null ? iconResolver.getIconResId(isDay, getIconNameFor(iconNumber), vector) : 0;
	}

	public int getIconResId(boolean isDay, int iconNumber, boolean vector) {
		return iconResolver != null ? iconResolver.getIconResId(isDay, iconNumber, getIconNameFor(iconNumber), vector) : 0;
	}

	public int getIconResId(boolean isDay, int iconNumber, String iconName, boolean vector) {
		return iconResolver != null ? iconResolver.getIconResId(isDay, iconNumber, iconName, vector) : 0;
	}

	public boolean isSnow() {
		String icon = getIconNameFor(iconNumber);
		return !TextUtils.isEmpty(icon) && icon.equalsIgnoreCase(SNOW);
	}

	/**
	 * Returns false only for the CLEAR_SKY, FEW_CLOUDS, SCATTERED_CLOUDS and RAIN codes;
	 * BROKEN_CLOUDS, SHOWER_RAIN, SNOW, THUNDERSTORM, MIST and the empty name of an unmapped
	 * number all give true.
	 */
	public boolean isNotClearSkyOrFewClouds() {
		String icon = getIconNameFor(iconNumber);
		return TextUtils.isEmpty(icon) || (
				!icon.equalsIgnoreCase(CLEAR_SKY)
						&& !icon.equalsIgnoreCase(FEW_CLOUDS)
						&& !icon.equalsIgnoreCase(SCATTERED_CLOUDS)
						&& !icon.equalsIgnoreCase(RAIN)
		);
	}

	public boolean isFog() {
		String icon = getIconNameFor(iconNumber);
		return !TextUtils.isEmpty(icon) && icon.equalsIgnoreCase(MIST);
	}

	public String getMoonPhaseDescription(String phase, Context context) {
		// The emptiness check must come before the switch, because switching on a null String
		// throws NullPointerException; null, empty and unknown phases all return "".
		if (!TextUtils.isEmpty(phase)) {
			switch (phase) {
				case MOON_PHASE_0:
					return context.getString(R.string.ic_moon_desc_0);
				case MOON_PHASE_1:
					return context.getString(R.string.ic_moon_desc_1);
				case MOON_PHASE_2:
					return context.getString(R.string.ic_moon_desc_2);
				case MOON_PHASE_3:
					return context.getString(R.string.ic_moon_desc_3);
				case MOON_PHASE_4:
					return context.getString(R.string.ic_moon_desc_4);
				case MOON_PHASE_5:
					return context.getString(R.string.ic_moon_desc_5);
				case MOON_PHASE_6:
					return context.getString(R.string.ic_moon_desc_6);
				case MOON_PHASE_7:
					return context.getString(R.string.ic_moon_desc_7);
			}
		}
		return "";
	}

	/**
	 * Returns formatted string with last update date time.
	 *
	 * @param ampmUppercase when false, the AM/PM marker is appended
	 */
	public String getLastUpdate(SimpleDateFormat format, boolean ampmUppercase) {
		// Stays "" unless lastAppDownloadTime is positive; otherwise it is the
		// last_update_semicolon text plus the time formatted with the given pattern and
		// upper-cased.
		String update = "";
		if (lastAppDownloadTime > 0) {
			update = mCtx.getString(R.string.last_update_semicolon) + ConverterUtil.unixToDateFormat(format, lastAppDownloadTime).toUpperCase();
			if (!ampmUppercase && lastAppDownloadTime > 0) {
				// The marker is upper-cased and added after a space only when non-empty.
				String dateStr2 = ConverterUtil.unixToDateFormat(mDateAmPmFormat, lastAppDownloadTime).toUpperCase();
				if (!TextUtils.isEmpty(dateStr2)) {
					update += " " + dateStr2;
				}
			}
		}
		return update;
	}

	/**
	 * Return true for 'zero equivalent'. It is value of zero kelvin converted to celsius/fahrenheit but with 'float to int conversion'.
	 */
	private boolean isZeroValue(int value) {
		return value == ZERO_IN_CELSIUS || value == ZERO_IN_FAHRENHEIT;
	}
}
