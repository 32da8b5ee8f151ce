/*
 * Plain model of an analytics configuration read from JSON with Gson: a map of providers and a map
 * of screen entries, where each screen is a Page holding a display name and string parameters.
 * Each Provider carries its own event mappings, global parameters, screen names and user
 * properties, and Event mirrors the name-plus-parameters shape of Page. Getters return, and
 * setters store, the very map instances given, so changes made through a getter show in the model.
 */
package com.renvolia.framework.analytics.model;

import java.util.HashMap;

import com.google.gson.annotations.SerializedName;

public final class AnalyticsMap {
   /**
    * Keys are the JSON object's keys; with no SerializedName the field is matched by its own name,
    * providers.
    */
   private HashMap<String, Provider> providers;
   @SerializedName(
      value = "screen_names"
   )
   private HashMap<String, Page> screenNames;

   /**
    * Returns null when the JSON had no providers key, since the field has no initializer.
    */
   public final HashMap<String, Provider> getProviders() {
      return this.providers;
   }

   public final HashMap<String, Page> getScreenNames() {
      return this.screenNames;
   }

   public final void setProviders(HashMap<String, Provider> providers) {
      this.providers = providers;
   }

   public final void setScreenNames(HashMap<String, Page> screenNames) {
      this.screenNames = screenNames;
   }

   /**
    * Shared by the top-level screenNames and by the screenNames of each Provider, so a screen
    * entry has the same shape at both levels.
    */
   public static final class Page {
      private String name;
      private HashMap<String, String> parameters;

      public final String getName() {
         return this.name;
      }

      public final HashMap<String, String> getParameters() {
         return this.parameters;
      }

      public final void setName(String name) {
         this.name = name;
      }

      public final void setParameters(HashMap<String, String> parameters) {
         this.parameters = parameters;
      }
   }

   /**
    * Per-provider settings; each SerializedName gives the snake_case JSON key for a camelCase field.
    */
   public static final class Provider {
      /**
       * Keys come from the JSON object under event_mappings, and each value gives an event name
       * and its parameter map.
       */
      @SerializedName(
         value = "event_mappings"
      )
      private HashMap<String, Event> eventMappings;
      @SerializedName(
         value = "global_parameters"
      )
      private HashMap<String, String> globalParameters;
      @SerializedName(
         value = "screen_names"
      )
      private HashMap<String, Page> screenNames;
      @SerializedName(
         value = "user_properties"
      )
      private HashMap<String, String> userProperties;

      public final HashMap<String, Event> getEventMappings() {
         return this.eventMappings;
      }

      public final HashMap<String, String> getGlobalParameters() {
         return this.globalParameters;
      }

      public final HashMap<String, Page> getScreenNames() {
         return this.screenNames;
      }

      public final HashMap<String, String> getUserProperties() {
         return this.userProperties;
      }

      public final void setEventMappings(HashMap<String, Event> eventMappings) {
         this.eventMappings = eventMappings;
      }

      public final void setGlobalParameters(HashMap<String, String> globalParameters) {
         this.globalParameters = globalParameters;
      }

      public final void setScreenNames(HashMap<String, Page> screenNames) {
         this.screenNames = screenNames;
      }

      public final void setUserProperties(HashMap<String, String> userProperties) {
         this.userProperties = userProperties;
      }

      /**
       * Has the same two fields as Page but is a distinct type nested in Provider, used only as
       * the value type of eventMappings.
       */
      public static final class Event {
         private String name;
         private HashMap<String, String> parameters;

         public final String getName() {
            return this.name;
         }

         public final HashMap<String, String> getParameters() {
            return this.parameters;
         }

         public final void setName(String name) {
            this.name = name;
         }

         public final void setParameters(HashMap<String, String> parameters) {
            this.parameters = parameters;
         }
      }
   }
}
