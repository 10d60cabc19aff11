/*
 * Holds five maps of saved choices (portfolio sort, portfolio group, tests, questions and
 * instrument filters) and moves each to and from a JSON string with Gson. Each ToJson call
 * serialises the current map. Each FromJson call replaces its map only when the string is
 * non-empty and parses, so a null, empty or malformed string leaves the previous map in place.
 */
package ru.tortador.lki.util.preferences

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class JsonMapper(
    var sortMap: HashMap<String, HashMap<String, ArrayList<String>>> = hashMapOf(),
    var groupMap: HashMap<String, HashMap<String, Boolean>> = hashMapOf(),
    var testsMap: HashMap<String, Boolean> = hashMapOf(),
    var questionsMap: HashMap<Int, Int> = hashMapOf(),
    var instrumentFiltersMap: HashMap<String, MutableSet<String>> = hashMapOf()
) {

    fun sortToJson(): String = Gson().toJson(sortMap)
    fun groupToJson(): String = Gson().toJson(groupMap)
    fun testsToJson(): String = Gson().toJson(testsMap)
    fun questionsToJson(): String = Gson().toJson(questionsMap)
    fun instrumentFilterToJson(): String = Gson().toJson(instrumentFiltersMap)

    fun mapPortfolioSortFromJson(loadedString: String?) {
        if (loadedString.isNullOrEmpty()) return
        // The TypeToken supplies the full generic type, which Gson needs to build the nested maps
        // and lists with the declared element types.
        val type: Type = object : TypeToken<HashMap<String?, HashMap<String?, ArrayList<String?>?>?>?>() {}.type
        try {
            sortMap = Gson().fromJson(loadedString, type)
        } catch (e: Exception) {
            // ignore
        }
    }

    fun mapPortfolioGroupFromJson(loadedString: String?) {
        if (loadedString.isNullOrEmpty()) return
        val type: Type = object : TypeToken<HashMap<String?, HashMap<String?, Boolean?>?>?>() {}.type
        try {
            groupMap = Gson().fromJson(loadedString, type)
        } catch (e: Exception) {
            // ignore
        }
    }

    fun mapTestsFromJson(loadedString: String?) {
        if (loadedString.isNullOrEmpty()) return
        val type: Type = object : TypeToken<HashMap<String?, Boolean?>?>() {}.type
        try {
            testsMap = Gson().fromJson(loadedString, type)
        } catch (e: Exception) {
            // ignore
        }
    }

    fun mapQuestionsFromJson(loadedString: String?) {
        if (loadedString.isNullOrEmpty()) return
        // JSON object keys are strings, so questionsMap {3=1} is written as {"3":1}; this type
        // tells Gson to read the key back as the Int 3.
        val type: Type = object : TypeToken<HashMap<Int?, Int?>?>() {}.type
        try {
            questionsMap = Gson().fromJson(loadedString, type)
        } catch (e: Exception) {
            // ignore
        }
    }

    fun mapInstrumentFiltersFromJson(loadedString: String?) {
        if (loadedString.isNullOrEmpty()) return
        val type: Type = object : TypeToken<HashMap<String?, Set<String?>?>?>() {}.type
        try {
            instrumentFiltersMap = Gson().fromJson(loadedString, type)
        } catch (e: Exception) {
            // ignore
        }
    }

}
