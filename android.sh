#!/usr/bin/env bash
# Build step (pom.xml runs it before compiling): unpacks the AARs that Maven copied to target/aar,
# puts their classes on the class path, compiles the app's resources with theirs by Debian's aapt
# (R into target/generated-sources/r) and tells Robolectric where the manifest and resources are.
set -euo pipefail
cd "$1"
res=(-S src/main/res)
packages=()
for aar in target/aar/*/*.aar; do
    scope=$(basename "$(dirname "$aar")")
    dir=target/aar-unpacked/$(basename "$aar" .aar)
    rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    out=target/classes
    [ "$scope" = test ] && out=target/test-classes
    mkdir -p "$out"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$out" -x 'META-INF/*'
    done
    [ "$scope" = test ] && continue
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    if [ -f "$dir/classes.jar" ] && grep -aq "${package//.//}/R\\$" <(unzip -p "$dir/classes.jar"); then
        packages+=("$package")
    fi
done
mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" -F target/resources.ap_
mkdir -p target/test-classes/com/android/tools
cat > target/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/target/resources.ap_
android_custom_package=com.mirilor.lovedaycounter
EOF
