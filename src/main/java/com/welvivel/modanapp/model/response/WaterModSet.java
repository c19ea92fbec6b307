/*
 * Describes one adjustable setting of a water mode as text fields and has two factory methods that
 * build the temperature and volume settings with their defaults. Every value, including min, max,
 * step and funcval, is a String, so range checks need parsing first.
 */
package com.welvivel.modanapp.model.response;

public class WaterModSet {

	private String funcname;

	private String funcparam;

	private String pfid;
	
	private String funparam;

	private String min;
	
	public String getFuncval() {
		return funcval;
	}

	public void setFuncval(String funcval) {
		this.funcval = funcval;
	}

	private String funcval;
	
	public String getFuncname() {
		return funcname;
	}

	public void setFuncname(String funcname) {
		this.funcname = funcname;
	}

	public String getFuncparam() {
		return funcparam;
	}

	public void setFuncparam(String funcparam) {
		this.funcparam = funcparam;
	}

	public String getPfid() {
		return pfid;
	}

	public void setPfid(String pfid) {
		this.pfid = pfid;
	}


	public String getFunparam() {
		return funparam;
	}

	public void setFunparam(String funparam) {
		this.funparam = funparam;
	}

	public String getMin() {
		return min;
	}

	public void setMin(String min) {
		this.min = min;
	}

	public String getMax() {
		return max;
	}

	public void setMax(String max) {
		this.max = max;
	}

	public String getStep() {
		return step;
	}

	public void setStep(String step) {
		this.step = step;
	}

	private String max;

	private String step;
	
	
	/** A temperature set with the water-mode dialogs' add-mode default, "4". */
	public static WaterModSet newTempSet() {
		// Only funcname, funcparam and funcval are set; pfid, funparam (a separate field from
		// funcparam), min, max and step stay null, so code reading a range from this set must cope
		// with null.
		WaterModSet set = new WaterModSet();
		set.setFuncname("温度(℃)");
		set.setFuncparam("setTemp");
		set.setFuncval("4");
		return set;
	}

	/** A volume set with the water-mode dialogs' add-mode default, "0". */
	public static WaterModSet newVoluSet() {
		WaterModSet set = new WaterModSet();
		set.setFuncname("水量(ml)");
		set.setFuncparam("setVolume");
		set.setFuncval("0");
		return set;
	}
}
