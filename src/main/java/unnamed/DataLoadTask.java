/*
 * Background action that loads data from a single string path in one of two ways, picked by kind.
 * Kind 0 builds a document node under calendars for the id and asks FirestoreSync for the title,
 * text and sortOrder fields. Other kinds stream the GPX file through an XmlPullParser, collecting
 * track points and route points in separate latitude and longitude lists plus the first name
 * found, then build a Route from whichever set qualifies. Any throwable, checked or not, leaves
 * call() unwrapped through sneakyThrow.
 */
package unnamed;

import android.util.Xml;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

import obnetia.girolegacy.AnnouncementsActivity;
import obnetia.girolegacy.NavActivity;

/**
 * Kind 0 loads announcements for the id in path. Any other kind parses the GPX file at path into a
 * Route.
 */
public final class DataLoadTask implements Action {

        public final int kind;
        public final String path;

        public DataLoadTask(int kind, String path) { this.kind = kind; this.path = path;  }

        @Override
        public final Object call() {
        try {
        switch (this.kind) {

case 0:



        // Example: path "c1" gives the node "calendars/c1/announcements" and the second argument
        // "an_c1".
        final String node =
                 "calendars/" + this.path + "/announcements";

        final List fields = ArrayUtil.asList(new String[]{"title", "text", "sortOrder"});
        return FirestoreSync.loadDocuments(node, "an_".concat(this.path), null, fields);




        default:
                  final int compat_provider = NavActivity.DEFAULT_FLAGS;

                  File file = new File(this.path);
                  ArrayList trackLats = new ArrayList();
                  ArrayList trackLons = new ArrayList();
                  ArrayList routeLats = new ArrayList();
                  ArrayList routeLons = new ArrayList();
                  // A missing file throws here, before parsing starts; the outer catch rethrows it
                  // as is.
                  FileInputStream fileStream = new FileInputStream(file);
                  BufferedInputStream input = new BufferedInputStream(fileStream, 8192);
                  Throwable failure;

                  parse:
                  {
                     XmlPullParser parser;
                     int eventType;
                     String pendingName;
                     // A setup failure is kept in failure and skips the read loop, ending at the
                     // throw below.
                     try {
                        parser = Xml.newPullParser();
                        parser.setInput(input, null);
                        eventType = parser.getEventType();
                        pendingName = "";
                     } catch (Throwable e) {
                        failure = e;
                        break parse;
                     }

                     while (true) {
                        // Event 1 is XmlPullParser.END_DOCUMENT: the whole file has been read, so
                        // the stream is closed and the point lists are resolved.
                        if (eventType == 1) {
                           input.close();
                           // Track points are used when there are at least two of them, route points otherwise
                           if (trackLats.size() >= 2) {
                              routeLats = trackLats;
                           }

                           if (trackLats.size() < 2) {
                              trackLons = routeLons;
                           }

                           // After the two reassignments above, routeLats and trackLons hold the
                           // chosen latitudes and longitudes. Example: 5 trkpt and 3 rtept give
                           // the 5 track points, while 1 trkpt and 3 rtept give the 3 route
                           // points.
                           Route route = null;
                           // Fewer than two chosen points fail the load with this message (the
                           // screen shows it as an error).
                           if (routeLats.size() >= 2) {
                              route = new Route(pendingName, CollectionUtil.toDoubleArray(routeLats), CollectionUtil.toDoubleArray(trackLons));
                           } else {
                              IndexFunction.warn("Il file GPX non contiene un percorso");
                           }

                           return route;
                        }

                        try {
                           // Event 2 is START_TAG; only name, rtept and trkpt elements are read,
                           // and every other tag or event just advances the parser.
                           if (eventType == 2) {
                              String tag = parser.getName();
                              if (tag != null) {
                                 switch (tag) {
                                    case "name":
                                       // Keeps only the first name whose trimmed text is
                                       // non-empty, whether it sits in metadata, a track or a
                                       // route.
                                       if (pendingName.length() == 0) {
                                          pendingName = StringUtil.trim(parser.nextText()).toString();
                                       }
                                       break;
                                    case "rtept":
                                       // A point without a lat or lon attribute makes parseDouble
                                       // throw; the catch below ends the loop and the load fails.
                                       routeLats.add(Double.valueOf(Double.parseDouble(parser.getAttributeValue(null, "lat"))));
                                       routeLons.add(Double.valueOf(Double.parseDouble(parser.getAttributeValue(null, "lon"))));
                                       break;
                                    case "trkpt":
                                       trackLats.add(Double.valueOf(Double.parseDouble(parser.getAttributeValue(null, "lat"))));
                                       trackLons.add(Double.valueOf(Double.parseDouble(parser.getAttributeValue(null, "lon"))));
                                       break;
                                 }
                              }
                           }

                           // Advancing the parser inside the try means malformed XML is caught in
                           // the same way as bad coordinates.
                           eventType = parser.next();
                        } catch (Throwable e) {
                           failure = e;
                           break;
                        }
                     }
                  }

                  try {
                     // Reached only after a failure; the finally passes the stream and the failure
                     // to ParcelWriter.closeWithThrowable before the throwable reaches the outer
                     // catch.
                     throw failure;
                  } finally {
                     ParcelWriter.closeWithThrowable(input, failure);
                  }

        }
        } catch (Throwable thrown) {
            // Any throwable leaves call() as the same object, without wrapping.
            throw sneakyThrow(thrown);
        }
        }

        // Rethrows any throwable without declaring it
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // The cast is erased at runtime, so the original throwable is thrown; the
            // RuntimeException return type only lets the caller write throw.
            throw (T) thrown;
        }
}
