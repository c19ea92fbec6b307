// Stand-in for the Gson copy bundled with the music SDK: hands the work to the served Gson.
package com.rich.gson;

public class Gson {
    private final com.google.gson.Gson gson = new com.google.gson.Gson();

    public String toJson(Object src) {
        return gson.toJson(src);
    }
}
