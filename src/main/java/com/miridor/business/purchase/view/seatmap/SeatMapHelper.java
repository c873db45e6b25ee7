/*
 * Builds and styles Mapbox layers for a seat map, and picks ticket groups to mark on it.
 * addLayerWithIdentifier is the entry point. On the first call for an identifier it creates a
 * GeoJSON source and a layer under that one name, chooses the layer type and styling helper from
 * the MapStyle, narrows the zoom range by identifier, and adds the layer to the map. A later call
 * with the same identifier only replaces the source's GeoJSON. The two filter methods work on
 * ticket group lists by area id.
 */
package com.miridor.business.purchase.view.seatmap;

import android.graphics.Color;
import android.util.SparseArray;

import com.alibaba.fastjson.JSONObject;
import com.miridor.lib.log.Log;
import com.miridor.lib.model.TicketGroup;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.style.functions.Function;
import com.mapbox.mapboxsdk.style.functions.stops.Stop;
import com.mapbox.mapboxsdk.style.functions.stops.Stops;
import com.mapbox.mapboxsdk.style.layers.CircleLayer;
import com.mapbox.mapboxsdk.style.layers.FillLayer;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.LineLayer;
import com.mapbox.mapboxsdk.style.layers.Property;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;

import java.util.ArrayList;
import java.util.List;

import static com.mapbox.mapboxsdk.style.functions.Function.property;
import static com.mapbox.mapboxsdk.style.functions.Function.zoom;
import static com.mapbox.mapboxsdk.style.functions.stops.Stop.stop;
import static com.mapbox.mapboxsdk.style.functions.stops.Stops.categorical;
import static com.mapbox.mapboxsdk.style.functions.stops.Stops.exponential;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.circleColor;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.circleRadius;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.circleStrokeColor;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineColor;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineWidth;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.visibility;

public class SeatMapHelper {
    /**
     * Zoom level from which row shapes are drawn. The row style uses it as the layer's minimum
     * zoom, and addLayerWithIdentifier sets the same 19 for identifiers containing "row".
     */
    public static final int ZOOM_LEVEL_TO_SHOW_ROWS = 19;
    /**
     * ARGB colour with full alpha, used as the flat fill of FillWhite layers.
     */
    private static int COLOR_FILL_EMPTY = 0xffe9e8ea;

    /**
     * Row shapes get fill opacity 0, so they are on the map from zoom 19 but not seen. The max
     * zoom of 27 set here is lowered to 22 by addLayerWithIdentifier for identifiers containing
     * "row".
     */
    public static void setRowLayerStyle(FillLayer layer) {
        layer.setMaxZoom(27F);
        layer.setMinZoom(ZOOM_LEVEL_TO_SHOW_ROWS);

        float rowFillOpacity = 0f;
        int rowFillColor = 0xffffffff;
        layer.setProperties(
                PropertyFactory.fillOpacity(rowFillOpacity),
                PropertyFactory.fillColor(rowFillColor)
        );
    }

    /**
     * A thin light grey stroke, half a unit wide, shared by the Outline and Line styles.
     */
    public static void setOutlineLayerWithId(LineLayer layer) {
        String strokeColor = "#D0D0D0";
        float strokeWidth = .5F;
        layer.setProperties(
                lineColor(Color.parseColor(strokeColor)),
                lineWidth(strokeWidth)
        );
    }

    /**
     * value is the text field. addLayerWithIdentifier passes a property token in braces, so each
     * feature shows its own text or name. The text size follows an exponential curve over zoom,
     * from 7 at zoom 16 to 22 at zoom 20.
     */
    public static void setStyleForTextLayer(SymbolLayer symbolLayer, String value) {
        String sectionTextColor = "#333333";
        Float sectionTextSize = 7.F;
        symbolLayer.setProperties(
                PropertyFactory.textColor(Color.parseColor(sectionTextColor)),
                PropertyFactory.textFont(new String[]{"SourceHanSansSC-Regular"}),
                PropertyFactory.textSize(zoom(exponential(
                        stop(16F, PropertyFactory.textSize(sectionTextSize)),
                        stop(20F, PropertyFactory.textSize(22F))))),
                PropertyFactory.textField(value)
        );
    }

    /**
     * isForSection chooses both the id read from ticketGroup and the feature property it is
     * matched against: the area id with "ticketAreaId", or the row id with "ticketRowId". A null
     * ticketGroup matches id 0. The matching stop and the default carry the same radius of 8 and
     * the same fill and stroke colours, so every feature in the layer gets the same marker,
     * whatever id it holds.
     */
    public static void setMarkerLayerStyleWithLayer(CircleLayer layer,
                                                    TicketGroup ticketGroup,
                                                    boolean isForSection) {
        int areaId;
        if (ticketGroup != null) {
            if (isForSection) {
                areaId = ticketGroup.getTicketAreaId();
            } else {
                areaId = ticketGroup.getTicketRowId();
            }
        } else {
            areaId = 0;
        }

        String idKey;
        if (isForSection) {
            idKey = "ticketAreaId";
        } else {
            idKey = "ticketRowId";
        }

        float circleRadius = 8f;
        String markerColor = "#f6a623";
        String markerStrokeColor = "#d58400";
        layer.setProperties(
                circleRadius(
                        property(idKey,
                                categorical(
                                        stop(areaId,
                                                PropertyFactory.circleRadius(circleRadius)))
                        ).withDefaultValue(
                                PropertyFactory.circleRadius(circleRadius)
                        )
                ),

                circleColor(
                        property(idKey,
                                categorical(
                                        stop(areaId,
                                                PropertyFactory.circleColor(Color.parseColor(markerColor))))
                        ).withDefaultValue(
                                PropertyFactory.circleColor(Color.parseColor(markerColor))
                        )
                ),

                circleStrokeColor(
                        property(idKey,
                                categorical(
                                        stop(areaId,
                                                PropertyFactory.circleStrokeColor(Color.parseColor(markerStrokeColor))))
                        ).withDefaultValue(
                                PropertyFactory.circleStrokeColor(Color.parseColor(markerStrokeColor))
                        )
                )
        );
    }


    /**
     * Same as the five-argument form with no ticket group, so the spot styles match id 0.
     */
    public static Layer addLayerWithIdentifier(String layerIdentifier, JSONObject featureCollection, MapboxMap mapboxMap, MapStyle style) {
        return addLayerWithIdentifier(layerIdentifier, featureCollection, mapboxMap, style, null);
    }

    /**
     * The identifier names both the source and the layer, and the layer reads from the source of
     * that name. Only a call that finds no source styles a layer. A later call keeps the layer's
     * style and returns whatever layer is on the map under that id, which can be null.
     */
    public static Layer addLayerWithIdentifier(String layerIdentifier, JSONObject featureCollection, MapboxMap mapboxMap, MapStyle style, TicketGroup ticketGroup) {
        Layer layer;
        GeoJsonSource source = (GeoJsonSource) mapboxMap.getSource(layerIdentifier);

        Log.d("JSON", featureCollection.toJSONString());

        if (source == null) {
            source = new GeoJsonSource(layerIdentifier, featureCollection.toJSONString());
            mapboxMap.addSource(source);

            boolean isNewLayer = false;

            // A layer left on the map under this id is removed, then reused as the same object and
            // restyled below, not recreated. Its type must therefore fit the cast in the chosen
            // style branch. isNewLayer ends true either way.
            layer = mapboxMap.getLayer(layerIdentifier);
            if (layer == null) {
                isNewLayer = true;
            } else {
                mapboxMap.removeLayer(layer);
                isNewLayer = true;
            }

            if (style == MapStyle.Text || style == MapStyle.StageText) {
                if (layer == null) {
                    layer = new SymbolLayer(layerIdentifier, layerIdentifier);
                }

                // Identifiers containing "texts" label each feature from its "text" property; all
                // others use "name".
                if (layerIdentifier.contains("texts")) {
                    setStyleForTextLayer((SymbolLayer) layer, "{text}");
                } else {
                    setStyleForTextLayer((SymbolLayer) layer, "{name}");
                }
            } else if (style == MapStyle.FillWhite) {
                if (layer == null) {
                    layer = new FillLayer(layerIdentifier, layerIdentifier);
                }
                layer.setProperties(PropertyFactory.fillColor(COLOR_FILL_EMPTY));
            } else if (style == MapStyle.FillIdentity || style == MapStyle.FillSection) {
                if (layer == null) {
                    layer = new FillLayer(layerIdentifier, layerIdentifier);
                }
                // Identity stops use each feature's "fill" property, unchanged, as its colour, so
                // every feature in the GeoJSON needs one.
                layer.setProperties(PropertyFactory.fillColor(property("fill", Stops.identity())), PropertyFactory.fillOpacity(1f));
            } else if (style == MapStyle.Row) {
                if (layer == null) {
                    layer = new FillLayer(layerIdentifier, layerIdentifier);
                }
                setRowLayerStyle((FillLayer) layer);
            } else if (style == MapStyle.Outline || style == MapStyle.Line) {
                if (layer == null) {
                    layer = new LineLayer(layerIdentifier, layerIdentifier);
                }
                setOutlineLayerWithId((LineLayer) layer);
            } else if (style == MapStyle.SectionSpot) {
                if (layer == null) {
                    layer = new CircleLayer(layerIdentifier, layerIdentifier);
                }
                setMarkerLayerStyleWithLayer((CircleLayer) layer, ticketGroup, true);
            } else if (style == MapStyle.RowSpot) {
                if (layer == null) {
                    layer = new CircleLayer(layerIdentifier, layerIdentifier);
                }
                setMarkerLayerStyleWithLayer((CircleLayer) layer, ticketGroup, false);
            }

            // Section markers stop showing once the zoom reaches 19, the level where rows start to
            // show.
            if (layerIdentifier.equals("sectionMarkers")) {
                layer.setMaxZoom(19F);
            }

            // This runs after the style helpers, so for a Row layer it replaces the max zoom of 27
            // with 22. Any identifier containing "row" gets the range 19 to 22, whatever its
            // style.
            if (layerIdentifier.contains("row")) {
                layer.setMaxZoom(22F);
                layer.setMinZoom(19F);
            }

            // Set explicitly so that a reused layer shows even if its visibility was set to none
            // before.
            layer.setProperties(visibility(Property.VISIBLE));

            if (isNewLayer) {
                mapboxMap.addLayer(layer);
            }

        } else {
            // The layer keeps its current style; only the data it draws changes.
            source.setGeoJson(featureCollection.toJSONString());

            layer = mapboxMap.getLayer(layerIdentifier);
        }

        return layer;
    }

    /**
     * Keeps the cheapest ticket group of each area id. Example: area 5 at 300 then 200, plus area
     * 3 at 150, gives [area 3 at 150, area 5 at 200], because SparseArray walks its keys in
     * ascending order. When prices are equal, the first group met stays, since only a strictly
     * lower price replaces it.
     */
    public static List<TicketGroup> filterTicketsWithLowestPriceOfEachArea(List<TicketGroup> tickets) {
        List<TicketGroup> filteredTickets = new ArrayList<>();
        if (tickets == null) return filteredTickets;
        // A one-element list comes back as the same list object, not a copy. An empty list goes on
        // through the loop and yields a new empty list.
        if (tickets.size() == 1) return tickets;

        SparseArray<TicketGroup> ticketMap = new SparseArray<>();
        for (TicketGroup ticket : tickets) {
            int ticketAreaId = ticket.getTicketAreaId();
            if (ticketMap.get(ticketAreaId) == null) {
                ticketMap.append(ticketAreaId, ticket);
                continue;
            }
            TicketGroup exist = ticketMap.get(ticketAreaId);
            if (exist.getSalePrice() > ticket.getSalePrice()) {
                ticketMap.put(ticketAreaId, ticket);
            }
        }
        for (int i = 0; i < ticketMap.size(); i++) {
            filteredTickets.add(ticketMap.valueAt(i));
        }
        return filteredTickets;
    }

    /**
     * Returns the first group in list order with this area id, or null when none match or the list
     * is null.
     */
    public static TicketGroup filterTicketWithSameAreaId(List<TicketGroup> tickets, int ticketAreaId) {
        if (tickets == null) return null;
        for (TicketGroup tg : tickets) {
            if (tg.getTicketAreaId() == ticketAreaId) {
                return tg;
            }
        }
        return null;
    }
}
