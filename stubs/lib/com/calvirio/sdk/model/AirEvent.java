// Stand-in for the calvirio IR SDK air-conditioner command state (AirEvent).
// It keeps the state the last sent key set and, for a change, finds the key of the new state in the
// remote's codes. Keys: "on", "off"; mode keys "aa" auto, "ad" dry, "aw" fan, "ar<t>" cool or
// "ah<t>" heat at t degrees; version 3 adds "_s<speed 0 auto..3>_u<up-down sweep 0|1>_l<left-right 0|1>".
package com.calvirio.sdk.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class AirEvent {
    private static final String MODES = "arhdw";
    private static final String[] MODE_NAMES = {"自动", "制冷", "制热", "抽湿", "送风"};
    private static final String[] SPEED_NAMES = {"自动", "1档", "2档", "3档"};
    private static final Pattern KEY = Pattern.compile("a([arhdw])(\\d*)(_s[0-3]_u[01]_l[01])?");

    private final HashMap<String, KeyCode> codes;
    private final boolean speedAndSweep;
    private final List<Character> modes = new ArrayList<>();
    private final List<Integer> temps;
    /** Index per AirConCatogery: power 0|1, mode and temp as list positions, speed, sweeps. */
    private final int[] state = new int[AirConCatogery.values().length];

    protected AirEvent(HashMap<String, KeyCode> codes, boolean speedAndSweep) {
        this.codes = codes;
        this.speedAndSweep = speedAndSweep;
        TreeSet<Integer> temps = new TreeSet<>();
        StringBuilder found = new StringBuilder();
        for (String key : codes.keySet()) {
            Matcher m = KEY.matcher(key);
            if (m.matches()) {
                found.append(m.group(1));
                if (!m.group(2).isEmpty()) {
                    temps.add(Integer.valueOf(m.group(2)));
                }
            }
        }
        for (char mode : MODES.toCharArray()) {
            if (found.indexOf(String.valueOf(mode)) >= 0) {
                modes.add(mode);
            }
        }
        if (modes.isEmpty()) {
            modes.add('a');
        }
        this.temps = new ArrayList<>(temps);
        for (String key : new TreeSet<>(codes.keySet())) {
            Matcher m = KEY.matcher(key);
            if (m.matches()) {
                start(m);
                break;
            }
        }
    }

    /** Starts (powered off) from the settings of an existing key. */
    private void start(Matcher m) {
        state[AirConCatogery.Mode.ordinal()] = modes.indexOf(m.group(1).charAt(0));
        if (!m.group(2).isEmpty()) {
            state[AirConCatogery.Temp.ordinal()] = temps.indexOf(Integer.valueOf(m.group(2)));
        }
        String rest = m.group(3);
        if (rest != null) {
            state[AirConCatogery.Speed.ordinal()] = rest.charAt(2) - '0';
            state[AirConCatogery.WindUp.ordinal()] = rest.charAt(5) - '0';
            state[AirConCatogery.WindLeft.ordinal()] = rest.charAt(8) - '0';
        }
    }

    public boolean isOff() {
        return state[AirConCatogery.Power.ordinal()] == 0;
    }

    public KeyCode getNextValueByCatogery(AirConCatogery catogery) {
        return step(catogery, 1);
    }

    public KeyCode getForwardValueByCatogery(AirConCatogery catogery) {
        return step(catogery, -1);
    }

    public AirStatus getCurrStatus() {
        char mode = modes.get(state[AirConCatogery.Mode.ordinal()]);
        int up = state[AirConCatogery.WindUp.ordinal()];
        int left = state[AirConCatogery.WindLeft.ordinal()];
        return new AirStatus(hasTemp(mode) ? String.valueOf(temps.get(state[AirConCatogery.Temp.ordinal()])) : "",
                MODE_NAMES[MODES.indexOf(mode)], SPEED_NAMES[state[AirConCatogery.Speed.ordinal()]],
                up == 1 ? "上下扫风开" : "上下扫风关", left == 1 ? "左右扫风开" : "左右扫风关");
    }

    /** Moves one setting by dir until its key is in the codes; null (state kept) if there is none. */
    private KeyCode step(AirConCatogery catogery, int dir) {
        int i = catogery.ordinal();
        int old = state[i];
        if (catogery == AirConCatogery.Power) {
            state[i] = 1 - old;
            KeyCode code = isOff() ? null : codes.get("on");
            code = code != null ? code : codes.get(key());
            if (code == null) {
                state[i] = old;
            }
            return code;
        }
        if (isOff()) {
            return null;
        }
        int size = size(catogery);
        for (int n = 1; n < size; n++) {
            int value = catogery == AirConCatogery.Temp ? old + n * dir : ((old + n * dir) % size + size) % size;
            if (value < 0 || value >= size) {
                break;
            }
            state[i] = value;
            KeyCode code = codes.get(key());
            if (code != null) {
                return code;
            }
        }
        state[i] = old;
        return null;
    }

    private int size(AirConCatogery catogery) {
        switch (catogery) {
            case Mode:
                return modes.size();
            case Temp:
                return temps.size();
            case Speed:
                return speedAndSweep ? SPEED_NAMES.length : 1;
            default:
                return speedAndSweep ? 2 : 1;
        }
    }

    private String key() {
        if (isOff()) {
            return "off";
        }
        char mode = modes.get(state[AirConCatogery.Mode.ordinal()]);
        String key = "a" + mode + (hasTemp(mode) ? temps.get(state[AirConCatogery.Temp.ordinal()]) : "");
        if (speedAndSweep) {
            key += "_s" + state[AirConCatogery.Speed.ordinal()] + "_u" + state[AirConCatogery.WindUp.ordinal()]
                    + "_l" + state[AirConCatogery.WindLeft.ordinal()];
        }
        return key;
    }

    private boolean hasTemp(char mode) {
        return (mode == 'r' || mode == 'h') && !temps.isEmpty();
    }
}
