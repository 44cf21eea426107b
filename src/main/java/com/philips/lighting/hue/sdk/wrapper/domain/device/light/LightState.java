package com.philips.lighting.hue.sdk.wrapper.domain.device.light;

import com.philips.lighting.hue.sdk.wrapper.HueLog;
import com.philips.lighting.hue.sdk.wrapper.domain.DomainType;
import com.philips.lighting.hue.sdk.wrapper.domain.clip.Alert;
import com.philips.lighting.hue.sdk.wrapper.domain.clip.ColorMode;
import com.philips.lighting.hue.sdk.wrapper.domain.clip.DoublePair;
import com.philips.lighting.hue.sdk.wrapper.domain.clip.Effect;
import com.philips.lighting.hue.sdk.wrapper.domain.device.DeviceState;
import com.philips.lighting.hue.sdk.wrapper.domain.resource.Action;
import com.philips.lighting.hue.sdk.wrapper.utilities.HueColor;
import com.philips.lighting.hue.sdk.wrapper.utilities.NativeTools;

/**
 * The state of a light.
 */
public class LightState implements DeviceState, Action {

	/**
	 * The default color (RGB) of the light state if no light parameters are available.
	 */
	final static HueColor.RGB DefaultRGBColor = new HueColor.RGB(201, 207, 191); // this is a light bluish-grey color.

	/**
	 * The color (RGB) for when the light is off.
	 */
	final static HueColor.RGB LightOffRGBColor = new HueColor.RGB(0, 0, 0);

	/**
	 * Indicates if the light is reachable or not
	 */
	private Boolean reachable = null;

	/**
	 * Indicates if light is switched on or off.
	 */
	private Boolean on = null;

	/**
	 * The duration of the transition from the light's current state to the new state.
	 */
	private Integer transitiontime = null;

	/**
	 * the alert setting
	 */
	private Alert alert = null;

	/**
	 * 0 - 255
	 */
	private Integer brightness = null;

	/**
	 * increment of the brightness from the current brightness by the amount specified.
	 */
	private Integer brightnessIncrement = null;

	/**
	 * Dynamic effect of the light
	 */
	private Effect effect = null;

	/**
	 * hue of the light
	 */
	private Integer hue = null;

	/**
	 * increment of the hue from the current hue by the amount specified.
	 */
	private Integer hueIncrement = null;

	/**
	 * saturation of the light
	 */
	private Integer saturation = null;

	/**
	 * increment of the sat from the current sat by the amount specified.
	 */
	private Integer saturationIncrement = null;

	/**
	 * The mireds color temperature of the light. */
	private Integer ct = null;

	/**
	 * The value to increment the CT. */
	private Integer ctIncrement = null;

	/**
	  * The x and y coordinates of a color in CIE color space. The first entry is the x coordinate and the second entry
	  * is the y coordinate.
	 */
	private DoublePair xy = null;

	/**
	 * increment of the x and y coordinates of the color by the amount specified.
	 */
	private DoublePair xyIncrement = null;

	/**
	 * The mode in which the color is interpreted and used / changed
	 */
	private ColorMode colormode = null;

	/**
	 * This caches the color given to setXYWithColor, and getColor returns it as is. setHue,
	 * setSaturation, setCT with a non-null value, and setXY all clear it. It is not part of
	 * equals, hashCode or clone.
	 */
	private HueColor color = null;
	
	/**
	 * Model and software version bytes are turned into strings in getColor and passed to every
	 * HueColor built there.
	 */
	private byte[] light_model = null;
	
	private byte[] light_swversion = null;


	/**
	 * Default constructor.
	 */
	public LightState() {}

	/**
	 * Constructor setting all state parameters.
	 */
	public LightState(final Boolean on, final Integer transitionTime, final Alert alert, final Integer brightness,
			final Effect effect, final Integer hue, final Integer saturation, final Integer colorTemperature,
			final DoublePair xy, final Integer brightnessIncrement, final Integer hueIncrement,
			final Integer saturationIncrement, final Integer colorTemperatureIncrement,
			final DoublePair colorXYIncrement) {

		// Only the listed parameters are assigned here. colormode, reachable and color stay null
		// even when hue, ct or xy are given, unlike with the setters.
		this.on = on;
		this.transitiontime = transitionTime;
		this.alert = alert;
		this.brightness = brightness;
		this.effect = effect;
		this.hue = hue;
		this.saturation = saturation;
		this.ct = colorTemperature;
		this.xy = xy;
		this.brightnessIncrement = brightnessIncrement;
		this.hueIncrement = hueIncrement;
		this.saturationIncrement = saturationIncrement;
		this.ctIncrement = colorTemperatureIncrement;
		this.xyIncrement = colorXYIncrement;
	}

	/**
	 * Get on parameter.
	 * 
	 * @return null if the parameter on has not been set. If the parameter on has been set then true is returned if the
	 *         light is switched on, otherwise false is returned.
	 */
	public Boolean isOn() {
		return this.on;
	}

	/**
	 * Set on parameter. Indicates if a light is switched on or off.
	 * 
	 * @param on the new value.
	 * @return this LightState (for chaining)
	 */
	public LightState setOn(final Boolean on) {
		this.on = on;
		return this;
	}

	/**
	 * Get transition time parameter.
	 * 
	 * @return the parameter.
	 */
	public Integer getTransitionTime() {
		return this.transitiontime;
	}

	/**
	 * Set transition time parameter.
	 * 
	 * @param transitionTime the new value
	 * @return this LightState (for chaining)
	 */
	public LightState setTransitionTime(final Integer transitionTime) {
		this.transitiontime = transitionTime;
		return this;
	}

	/**
	 * Get alert parameter.
	 * 
	 * @return the parameter.
	 */
	public Alert getAlert() {
		return this.alert;
	}

	/**
	 * Set alert parameter.
	 * 
	 * @param alert the new value.
	 * @return this LightState (for chaining)
	 */
	public LightState setAlert(final Alert alert) {
		this.alert = alert;
		return this;
	}

	/**
	 * Get brightness parameter
	 * 
	 * @return the parameter.
	 */
	public Integer getBrightness() {
		return this.brightness;
	}

	/**
	 * Set brightness parameter. Sets the brightness of a light.
	 * 
	 * @param newBrightness the new value for the brightness parameter.
	 * @return this light state object to enabling chaining of set methods.
	 */
	public LightState setBrightness(final Integer newBrightness) {
		this.brightness = newBrightness;
		return this;
	}

	/**
	 * Get effect parameter.
	 * 
	 * @return the parameter.
	 */
	public Effect getEffect() {
		return this.effect;
	}

	/**
	 * Set effect parameter. Sets the dynamic effect of the light.
	 * 
	 * @param effect the new value.
	 * @return this LightState (for chaining)
	 */
	public LightState setEffect(final Effect effect) {
		this.effect = effect;
		return this;
	}

	/**
	 * Get hue parameter.
	 * 
	 * @return the parameter.
	 */
	public Integer getHue() {
		return this.hue;
	}

	/**
	 * Set hue parameter. Sets the color hue of the light and switches the color mode to hue/saturation.
	 * 
	 * @param newHue the new value.
	 * @return this LightState (for chaining)
	 */
	public LightState setHue(final Integer newHue) {
		this.hue = newHue;
		this.color = null;
		// The mode switches and the cached color is dropped even when newHue is null.
		this.colormode = ColorMode.HUE_SATURATION;
		return this;
	}

	/**
	 * Get saturation parameter.
	 * 
	 * @return the parameter.
	 */
	public Integer getSaturation() {
		return this.saturation;
	}

	/**
	 * Sets the saturation of the light and switches the color mode to hue/saturation.
	 * 
	 * @param newSaturation the new value.
	 * @return this LightState (for chaining)
	 */
	public LightState setSaturation(final Integer newSaturation) {
		this.saturation = newSaturation;
		this.color = null;
		this.colormode = ColorMode.HUE_SATURATION;
		return this;
	}

	/**
	 * Get color temperature parameter.
	 * 
	 * @return the parameter.
	 */
	public Integer getCT() {
		return this.ct;
	}

	/**
	 * @param newCT
	 * @return this LightState (for chaining)
	 */
	public LightState setCT(final Integer newCT) {
		this.ct = newCT;
		// A null CT only clears ct; colormode and the cached color stay as they were.
		if ( ct != null ) {
			this.color = null;
			this.colormode = ColorMode.COLOR_TEMPERATURE;
		}
		return this;
	}

	/**
	 * Get chromaticity coordinates of the colour parameter.
	 * 
	 * @return the parameter.
	 */
	public DoublePair getXY() {
		return this.xy;
	}

	/**
	 * Sets the x and y coordinates of a color in CIE color space.
	 * 
	 * @param x The x coordinate.
	 * @param y The y coordinate.
	 * @return this LightState (for chaining)
	 */
	public LightState setXY(final double x, final double y) {
		return setXY(new DoublePair(x, y));
	}

	public LightState setXY(final DoublePair newXY) {
		this.xy = newXY;
		this.color = null;
		// Even a null pair switches the mode to XY and drops the cached color.
		this.colormode = ColorMode.XY;
		return this;
	}

	/**
	 * Returns the current reachable state of this {@link LightState}
	 * 
	 * @return true if the the light this {@link LightState} belongs to is reachable
	 */
	public Boolean isReachable() {
		return reachable;
	}

	public ColorMode getColormode() {
		return colormode;
	}

	/**
	 * Get brightness increment parameter.
	 * 
	 * @return the parameter.
	 */
	public Integer getBrightnessIncrement() {
		return this.brightnessIncrement;
	}

	/**
	 * Increments of the brightness from the current brightness by the amount specified.
	 * 
	 * @param newIncrement the increment
	 * @return this LightState (for chaining)
	 */
	public LightState setBrightnessIncrement(final Integer newIncrement) {
		this.brightnessIncrement = newIncrement;
		return this;
	}

	/**
	 * Returns the hue increment
	 * 
	 * @return the parameter
	 */
	public Integer getHueIncrement() {
		return this.hueIncrement;
	}

	/**
	 * sets the hue increment.
	 * 
	 * @param newHueIncrement the increment
	 * @return this LightState (for chaining)
	 */
	public LightState setHueIncrement(final Integer newHueIncrement) {
		this.hueIncrement = newHueIncrement;
		return this;
	}

	/**
	 * Get saturation increment parameter.
	 * 
	 * @return the parameter.
	 */
	public Integer getSaturationIncrement() {
		return this.saturationIncrement;
	}

	/**
	 * Increments the saturation
	 * 
	 * @param newSaturationIncrement increment of the sat from the current sat by the amount specified.
	 * @return this LightState (for chaining)
	 */
	public LightState setSaturationIncrement(final Integer newSaturationIncrement) {
		this.saturationIncrement = newSaturationIncrement;
		return this;
	}

	/**
	 * Get color temperature increment parameter.
	 * 
	 * @return the parameter.
	 */
	public Integer getCTIncrement() {
		return this.ctIncrement;
	}

	/**
	 * @param ctIncrement
	 * @return this LightState (for chaining)
	 */
	public LightState setCTIncrement(final Integer ctIncrement) {
		this.ctIncrement = ctIncrement;
		return this;
	}

	/**
	 * Get chromaticity coordinates increment parameters.
	 * 
	 * @return the parameter.
	 */
	public DoublePair getXYIncrement() {
		return this.xyIncrement;
	}

	/**
	 * @param newXyIncrement
	 * @return this LightState (for chaining)
	 */
	public LightState setXYIncrement(final DoublePair newXyIncrement) {
		this.xyIncrement = newXyIncrement;
		return this;
	}

	/**
	 * Sets the color change by a  x and y increment.
	 * 
	 * @param xIncrement the x increment
	 * @param yIncrement the y increment
	 * @return this LightState (for chaining)
	 */
	public LightState setXYIncrement(final double xIncrement, final double yIncrement) {
		this.xyIncrement = new DoublePair(xIncrement, yIncrement);
		return this;
	}

	/**
	 * Returns the color of the state associated with the light based on the current state values of the color parameters,
	 * using the light model as color calibration. In case no color can be calculated, it will return the color
	 * LightState.DefaultRGBColor as an RGB color value.
	 *
	 * Can be used to read and interpret the state of the lamp.
	 * 
	 * @return the instance of {@link HueColor} that represents the color of the light.
	 */
	public HueColor getColor() {
		String model = NativeTools.BytesToString(light_model);
		String version = NativeTools.BytesToString(light_swversion);
		HueColor returnValue = new HueColor(DefaultRGBColor, model, version);
		
		// The brightness is scaled to 0..1; for example, 128 gives 128 / 255 ≈ 0.502. An unset
		// brightness counts as full, 1.0.
		double b = (brightness != null) ? (double) brightness / 255 : 1.0;
		
		// Precedence: off gives black, then the cached color, then xy, then ct. Hue with
		// saturation gives black, and anything else keeps the default grey.
		if (Boolean.FALSE.equals(isOn())) {
			returnValue = new HueColor(LightOffRGBColor, model, version); 
		} else if(color != null) {
			// The cached color ignores the scaled brightness and the model and version read above.
			returnValue = color;
		} else if (xy != null) {
			returnValue = new HueColor(new HueColor.XY(xy.getValue1(), xy.getValue2()), b, model, version);
		} else if (ct != null) {
			returnValue = new HueColor(ct, b, model, version);
		} else if(hue != null && saturation != null)
		{
			HueLog.w("LightState", "color cannot be calculated based on HSV, RGB(0, 0, 0) is returned by default");
			returnValue = new HueColor(LightOffRGBColor, model, version);
		} else {
			HueLog.w("LightState", "color cannot be calculated based on current state, RGB(201, 207, 191) is returned by default");
		}
		return returnValue;
	}
	
	/**
	 * Sets the color of the State.
	 * @param newColor
	 * @return this LightState (for chaining)
	 */
	public LightState setXYWithColor(final HueColor newColor) {
		// set the color property to the colorvalue;
		this.color = newColor;
		// also set the xy property using the conversion methods
		if(this.color != null)
		{
			// xy is derived from the color's own XY conversion, so getXY agrees with the cached
			// color.
			this.xy = new DoublePair(this.color.getXY().x, this.color.getXY().y);
		}
		// and mark the hueValue and colorTemperature null, since they have nothing to do with the color currently set.
		this.hue = null;
		// hue and ct are cleared, and the mode becomes XY, even for a null color. A null color
		// leaves xy at its previous value and clears the cache.
		this.ct = null;
		this.colormode = ColorMode.XY;
		return this;
	}
	
	/**
	 * Sets the color and brightness of the State.
	 * @param newColor
	 * @return this LightState (for chaining)
	 */
	public LightState setXYBWithColor(final HueColor newColor) {
		if ( newColor != null ) {
			// The 0..1 brightness is mapped back to 0..255; for example, 0.5 gives round(127.5) =
			// 128. A null color leaves the brightness unchanged. The value is set before
			// setXYWithColor, which does not touch brightness.
			this.brightness = (int) Math.round(newColor.getBrightness() * 255.0 );
		}
		setXYWithColor( newColor );
		return this;
	}
		
	@Override
	public DomainType getType() {
		return DomainType.LIGHT_STATE;
	}
	
	@Override
	public LightState clone() {
		// The constructor takes neither colormode nor reachable, so both are copied afterwards.
		// color, light_model and light_swversion are not copied, so the clone's getColor works
		// without the model or version. xy and xyIncrement are the same DoublePair objects, not
		// copies.
		LightState clone = new LightState(this.on, this.transitiontime, this.alert, this.brightness, this.effect,
				this.hue, this.saturation, this.ct, this.xy, this.brightnessIncrement, this.hueIncrement,
				this.saturationIncrement, this.ctIncrement, this.xyIncrement);
		clone.colormode = this.colormode;
		clone.reachable = this.reachable;
		return clone;
	}

	// color, light_model and light_swversion are not part of equals and hashCode

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// The fields match those compared in equals, which keeps equal states at equal hashes.
		result = prime * result + ((alert == null) ? 0 : alert.hashCode());
		result = prime * result + ((brightness == null) ? 0 : brightness.hashCode());
		result = prime * result + ((brightnessIncrement == null) ? 0 : brightnessIncrement.hashCode());
		result = prime * result + ((colormode == null) ? 0 : colormode.hashCode());
		result = prime * result + ((ct == null) ? 0 : ct.hashCode());
		result = prime * result + ((ctIncrement == null) ? 0 : ctIncrement.hashCode());
		result = prime * result + ((effect == null) ? 0 : effect.hashCode());
		result = prime * result + ((hue == null) ? 0 : hue.hashCode());
		result = prime * result + ((hueIncrement == null) ? 0 : hueIncrement.hashCode());
		result = prime * result + ((on == null) ? 0 : on.hashCode());
		result = prime * result + ((reachable == null) ? 0 : reachable.hashCode());
		result = prime * result + ((saturation == null) ? 0 : saturation.hashCode());
		result = prime * result + ((saturationIncrement == null) ? 0 : saturationIncrement.hashCode());
		result = prime * result + ((transitiontime == null) ? 0 : transitiontime.hashCode());
		result = prime * result + ((xy == null) ? 0 : xy.hashCode());
		result = prime * result + ((xyIncrement == null) ? 0 : xyIncrement.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// The getClass check means a subclass instance never equals a plain LightState.
		if (getClass() != obj.getClass())
			return false;
		LightState other = (LightState) obj;
		// alert, colormode and effect are compared by reference, the other fields with equals.
		if (alert != other.alert)
			return false;
		if (brightness == null) {
			if (other.brightness != null)
				return false;
		} else if (!brightness.equals(other.brightness))
			return false;
		if (brightnessIncrement == null) {
			if (other.brightnessIncrement != null)
				return false;
		} else if (!brightnessIncrement.equals(other.brightnessIncrement))
			return false;
		if (colormode != other.colormode)
			return false;
		if (ct == null) {
			if (other.ct != null)
				return false;
		} else if (!ct.equals(other.ct))
			return false;
		if (ctIncrement == null) {
			if (other.ctIncrement != null)
				return false;
		} else if (!ctIncrement.equals(other.ctIncrement))
			return false;
		if (effect != other.effect)
			return false;
		if (hue == null) {
			if (other.hue != null)
				return false;
		} else if (!hue.equals(other.hue))
			return false;
		if (hueIncrement == null) {
			if (other.hueIncrement != null)
				return false;
		} else if (!hueIncrement.equals(other.hueIncrement))
			return false;
		if (on == null) {
			if (other.on != null)
				return false;
		} else if (!on.equals(other.on))
			return false;
		if (reachable == null) {
			if (other.reachable != null)
				return false;
		} else if (!reachable.equals(other.reachable))
			return false;
		if (saturation == null) {
			if (other.saturation != null)
				return false;
		} else if (!saturation.equals(other.saturation))
			return false;
		if (saturationIncrement == null) {
			if (other.saturationIncrement != null)
				return false;
		} else if (!saturationIncrement.equals(other.saturationIncrement))
			return false;
		if (transitiontime == null) {
			if (other.transitiontime != null)
				return false;
		} else if (!transitiontime.equals(other.transitiontime))
			return false;
		if (xy == null) {
			if (other.xy != null)
				return false;
		} else if (!xy.equals(other.xy))
			return false;
		if (xyIncrement == null) {
			if (other.xyIncrement != null)
				return false;
		} else if (!xyIncrement.equals(other.xyIncrement))
			return false;
		return true;
	}
}
