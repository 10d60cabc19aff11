#!/usr/bin/env bash
# Called by Maven (generate-sources) after the aar-classpath script unpacked the AARs (target/aars/aars.tsv).
#  1. copy src/main/res -> target/app-res and add values/public.xml generated from the committed R.java
#  2. aapt(1) package -> target/resources.ap_ (+ library R.java files, NOT ru.tortador.lki.R)
#  3. write target/generated-test-config/com/android/tools/test_config.properties for Robolectric
# usage: prep-res.sh <project dir> <framework-res.apk>
set -euo pipefail
BASE=${1:-$(pwd)}
FRAMEWORK=${2:-/usr/share/android-framework-res/framework-res.apk}
APP_PKG=ru.tortador.lki
T=$BASE/target
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install android-framework-res" >&2; exit 1; }

# aapt(1) cannot use an @id/x before the @+id/x that creates it (AAPT2 can): declare every @+id of a res
# dir up front in values/zz_plus_ids.xml (skipping ids already declared in its values/).
declare_plus_ids() {
  local res=$1 out=$1/values/zz_plus_ids.xml
  mkdir -p "$res/values"
  local have; have=$(cat "$res"/values/*.xml 2>/dev/null | perl -ne 'print(($1//$2)."\n") while /<item\s+(?:type="id"\s+name="([^"]+)"|name="([^"]+)"\s+type="id")/g' | sort -u)
  { echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
    { grep -rhoP '@\+id/\K[\w.]+' "$res" --include='*.xml' || true; } | sort -u | comm -23 - <(echo "$have") |
      sed 's/.*/  <item type="id" name="&" \/>/'
    echo '</resources>'; } > "$out"
}

# library res dirs and packages, in Maven's order
RES_ARGS=(); PKGS=()
while IFS=$'\t' read -r _g _a _v _scope pkg res; do
  [ -n "${res:-}" ] && [ "$res" != "-" ] || continue
  RES_ARGS+=(-S "$res"); PKGS+=("$pkg")
done < "$T/aars/aars.tsv"

# 1. app res + generated public.xml
rm -rf "$T/app-res"; mkdir -p "$T/app-res"
[ -d "$BASE/src/main/res" ] && cp -r "$BASE/src/main/res/." "$T/app-res/"
# aapt(1) knows no res/navigation/ type: move graphs to xml/ and declare navigation/<name> as an alias
# (<item type="navigation">@xml/..</item>), so R.navigation.* keeps its own type and id.
if [ -d "$T/app-res/navigation" ]; then
  mkdir -p "$T/app-res/xml" "$T/app-res/values"
  { echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
    for f in "$T"/app-res/navigation/*.xml; do n=$(basename "$f" .xml)
      mv "$f" "$T/app-res/xml/nav__$n.xml"
      echo "  <item type=\"navigation\" name=\"$n\">@xml/nav__$n</item>"
    done; echo '</resources>'; } > "$T/app-res/values/navigation_aliases.xml"
  rmdir "$T/app-res/navigation"
fi
java "$BASE/tools/GenPublic.java" "$BASE/src/main/java/${APP_PKG//.//}/R.java" "$T/app-res/values/public.xml" "$T/type-map.txt" "$BASE/src/main/res"

declare_plus_ids "$T/app-res"

# 2. aapt v1. App res is the first -S (wins); libraries are overlays (--auto-add-overlay).
# --custom-package = first library package, so aapt writes no ru.tortador.lki.R; the committed one is compiled.
GEN=$T/generated-sources/aapt; rm -rf "$GEN"; mkdir -p "$GEN"
CUSTOM=${PKGS[0]}; EXTRA=$(IFS=:; echo "${PKGS[*]:1}")
ASSETS=(); [ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")
rm -f "$T/resources-aapt.ap_"
if ! aapt package -f --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK" \
  -S "$T/app-res" "${RES_ARGS[@]}" "${ASSETS[@]}" \
  -m -J "$GEN" --custom-package "$CUSTOM" --extra-packages "$EXTRA" \
  -F "$T/resources-aapt.ap_" > "$T/aapt.log" 2>&1; then
  grep -v "has no default translation" "$T/aapt.log" >&2; echo "aapt failed" >&2; exit 1
fi
# swap the attr type id back to where R.java has it (arsc, compiled XML, generated library R.java)
java "$BASE/tools/RemapTypes.java" "$T/type-map.txt" "$T/resources-aapt.ap_" "$T/resources.ap_" "$GEN"
[ ! -e "$GEN/${APP_PKG//.//}/R.java" ] || { echo "aapt wrote an app R.java" >&2; exit 1; }
# a library R class committed under src/main/java (androidx.lifecycle.runtime.R) is compiled as it is
(cd "$BASE/src/main/java" && find . -name R.java) | while read -r r; do rm -f "$GEN/$r"; done

# 3. Robolectric binary-resources config
CFG=$T/generated-test-config/com/android/tools; mkdir -p "$CFG"
cat > "$CFG/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_merged_resources=$T/app-res
android_merged_assets=$BASE/src/main/assets
android_resource_apk=$T/resources.ap_
android_custom_package=$APP_PKG
PROPS
echo "prep-res: ${#PKGS[@]} library res dirs, R for: $CUSTOM:$EXTRA"
