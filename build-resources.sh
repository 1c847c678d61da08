#!/usr/bin/env bash
# Makes the app's resources with Debian's aapt2 (packages aapt and android-framework-res) and lays out the
# classes of the AARs that Maven copied to target/aars: run by Maven in generate-sources (see pom.xml).
set -euo pipefail
cd "$(dirname "$0")"
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar" "$T/res-zips" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/res-zips" "$T/generated-sources/r" "$T/classes" "$T/test-classes/com/android/tools"

packages=()
overlays=()
for aar in "$T"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$T/aar/$name"
    unzip -q -o "$aar" -d "$dir"
    # The classes of an AAR go where javac and the tests find them; androidx.test ones only to the tests.
    case "$name" in androidx.test*) classes="$T/test-classes" ;; *) classes="$T/classes" ;; esac
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qq -o "$jar" -d "$classes" -x 'META-INF/*' 2>/dev/null
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        # framework-res.apk is API 29: folders for API 30 and above name resources it lacks.
        find "$dir/res" -maxdepth 1 -type d -regextype posix-extended -regex '.*-v(3[0-9]|[4-9][0-9])(-.*)?' -exec rm -rf {} +
        [ -f "$dir/res/values/values.xml" ] && sed -i 's|<attr name="android:lStar"/>|<attr name="android_lStar" format="float"/>|' "$dir/res/values/values.xml"
        aapt2 compile --dir "$dir/res" -o "$T/res-zips/$name.zip"
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
        overlays+=(-R "$T/res-zips/$name.zip")
    fi
done

# Every resource keeps the id that src/main/java/es/sydazo/R.java gives it.
type=""
while read -r line; do
    if [[ $line =~ static\ final\ class\ ([a-z]+) ]]; then
        type=${BASH_REMATCH[1]}
    elif [[ $line =~ static\ int\ ([A-Za-z0-9_]+)\ =\ ([0-9]+)\; ]]; then
        name=${BASH_REMATCH[1]}
        [ "$type" = style ] && name=${name//_/.}
        printf 'es.sydazo:%s/%s = 0x%08x\n' "$type" "$name" "${BASH_REMATCH[2]}"
    fi
done < src/main/java/es/sydazo/R.java > "$T/stable-ids.txt"

aapt2 compile --dir src/main/res -o "$T/res-zips/app.zip"
aapt2 link -I "$FRAMEWORK" --manifest src/main/AndroidManifest.xml -A src/main/assets --auto-add-overlay \
    --stable-ids "$T/stable-ids.txt" --java "$T/generated-sources/r" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" "${overlays[@]}" "$T/res-zips/app.zip" -o "$T/sydazo.ap_"
# The app's own R is the committed one.
rm "$T/generated-sources/r/es/sydazo/R.java"

base=$(pwd)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$base/$T/sydazo.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_custom_package=es.sydazo
PROPS
