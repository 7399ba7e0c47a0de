#!/bin/bash
# The Android part of the build. Unpacks each AAR that Maven copied, puts its classes.jar into the
# class directory (androidx.test:monitor's into the test one), then runs Debian's aapt over the
# app's res and the libraries' res: R for the app and for every library package, and the resource
# apk that Robolectric reads.
# Usage: android.sh <target dir> <framework-res.apk>
set -e
target=$(realpath "$1") framework=$2
args=() packages=()
for file in "$target"/aar-files/*.aar; do
    name=$(basename "$file" .aar)
    aar=$target/aar/$name
    if [ ! -d "$aar" ]; then
        mkdir -p "$aar"
        (cd "$aar" && jar xf "$file")
        classes=$target/classes
        [[ $name == monitor-* ]] && classes=$target/test-classes
        mkdir -p "$classes"
        [ -f "$aar/classes.jar" ] && (cd "$classes" && jar xf "$aar/classes.jar" && rm -rf META-INF)
        if [ -d "$aar/res" ]; then
            # The three forms that aapt of Android 10 does not read in newer libraries.
            find "$aar/res" -path '*/values*/*.xml' -exec sed -i -E \
                -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
                -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
            find "$aar/res" -path '*/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
        fi
    fi
    [[ -d $aar/res && $name != monitor-* ]] || continue
    args+=(-S "$aar/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)")
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
    -I "$framework" "${assets[@]}" -J "$target/generated-sources/r" -F "$target/resources.ap_" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"
