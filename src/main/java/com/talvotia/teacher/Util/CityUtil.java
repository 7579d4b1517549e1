/*
 * Parses the region.json asset into a tree of Province, City and County objects, in file order.
 * getAllCities reads the whole asset into memory, decodes it as UTF-8 JSON, and walks the nested
 * province, city and county arrays. Each call reads and parses the file again. A failure stops the
 * parse, and the result keeps only the provinces completed before it.
 */
package com.talvotia.teacher.Util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Provinces, their cities and their counties, read from the region file region.json in the
 * assets. A county's code is what the school list is asked for.
 */
public class CityUtil {
    public static class Province {
        public String name;
        public ArrayList<City> cities = new ArrayList<>();
    }

    public static class City {
        public String name;
        public ArrayList<County> counties = new ArrayList<>();
    }

    public static class County {
        public String name;
        public String code;
    }

    public static ArrayList<Province> getAllCities(Context context) {
        ArrayList<Province> provinces = new ArrayList<>();
        // try-with-resources closes the asset stream on success and on any exception.
        try (InputStream in = context.getAssets().open("region.json")) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the stream, which ends the loop. A blocking
            // InputStream returns 0 only for a zero-length buffer.
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            // The bytes are decoded in one piece, so a multibyte UTF-8 character split across two
            // 8192-byte reads still comes out whole.
            JSONArray provinceArray = new JSONArray(bytes.toString("UTF-8"));
            for (int i = 0; i < provinceArray.length(); i++) {
                JSONObject p = provinceArray.getJSONObject(i);
                Province province = new Province();
                province.name = p.getString("name");
                // getJSONArray and getString throw on a missing key or a wrong type. That aborts
                // the whole parse through the catch below.
                JSONArray cityArray = p.getJSONArray("cities");
                for (int j = 0; j < cityArray.length(); j++) {
                    JSONObject c = cityArray.getJSONObject(j);
                    City city = new City();
                    city.name = c.getString("name");
                    JSONArray countyArray = c.getJSONArray("counties");
                    for (int k = 0; k < countyArray.length(); k++) {
                        County county = new County();
                        county.name = countyArray.getJSONObject(k).getString("name");
                        county.code = countyArray.getJSONObject(k).getString("code");
                        city.counties.add(county);
                    }
                    province.cities.add(city);
                }
                provinces.add(province);
            }
        } catch (Exception e) {
            // The failure is only printed. Callers get the provinces finished so far, or an empty
            // list, and never null.
            e.printStackTrace();
        }
        return provinces;
    }
}
