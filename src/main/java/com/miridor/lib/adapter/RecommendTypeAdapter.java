/*
 * Turns one JSON object into a RecommendBean for fastjson, reading it key by key through a
 * JSONReader that wraps the parser. The type of the recommendContent payload depends on the
 * recommendType read earlier in the same object, so key order in the JSON matters. Unknown keys
 * are consumed and dropped.
 */
package com.miridor.lib.adapter;

import com.alibaba.fastjson.JSONReader;
import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.deserializer.ObjectDeserializer;
import com.miridor.lib.model.ActivityBean;
import com.miridor.lib.model.FeedBean;
import com.miridor.lib.model.RecommendBean;

import java.lang.reflect.Type;

public class RecommendTypeAdapter implements ObjectDeserializer {

    @Override
    public int getFastMatchToken() {
        return 0;
    }

    @Override
    public RecommendBean deserialze(DefaultJSONParser parser, Type type,
                                    Object fieldName) {
        RecommendBean recomBean = new RecommendBean();
        JSONReader reader = new JSONReader(parser);
        try {
            reader.startObject();
            while (reader.hasNext()) {
                String p = reader.readString();
                // Any value under a key not listed here is read as a generic object and thrown
                // away, so the reader moves on to the next key.
                switch (p) {
                    case "recommendType":
                        recomBean.setRecommendType(reader.readInteger());
                        break;
                    case "recommendContent":
                        // the content type depends on the previously read recommendType
                        if (recomBean.getRecommendType() == 1)
                            recomBean.setRecommendContent(reader.readObject(ActivityBean.class));
                        else if (recomBean.getRecommendType() == 2)
                            recomBean.setRecommendContent(reader.readObject(FeedBean.class));
                        else
                            reader.readObject();
                        break;
                    default:
                        reader.readObject();
                        break;
                }
            }
            reader.endObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return recomBean;
    }
}
