#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks the AARs that the dependency plugin copied to target/aars,
# puts their classes on the class path, and runs Debian's aapt to write R for the app and each
# library package, and the resource apk (target/resources.ap_) that Robolectric reads.
# The checked-in src/main/java/com/jalnelor/panographicframe/R$string.java stands in for aapt's
# nested R.string: its ids are pinned through a public.xml, and aapt's own string class is removed.
set -euo pipefail
cd "$(dirname "$0")"
top=$PWD
t=$top/target
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf "$t/aar" "$t/res-app" "$t/generated-sources/r"
mkdir -p "$t/aar" "$t/classes" "$t/test-classes" "$t/generated-sources/r" "$t/r-symbols"

libres=()
packages=()
for aar in "$t"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$t/aar/$name
    mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar")
    # The support library goes with the app; the rest (androidx.test) only serves the tests.
    case "$name" in
        com.android.support.*|android.arch.*) out=$t/classes ;;
        *) out=$t/test-classes ;;
    esac
    for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$j" ]; then (cd "$out" && jar xf "$j"); fi
    done
    rm -rf "$out/META-INF"
    if [ "$out" = "$t/classes" ]; then
        if [ -d "$dir/res" ]; then libres+=(-S "$dir/res"); fi
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")

run_aapt() { # $1: the app's resource folder
    aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S "$1" "${libres[@]}" \
        -A src/main/assets -I "$framework" -J "$t/generated-sources/r" --extra-packages "$extra" \
        --output-text-symbols "$t/r-symbols" -F "$t/resources.ap_"
}

# First pass: which strings the resources define.
run_aapt src/main/res
defined=$(awk '$2 == "string" { print $3 }' "$t/r-symbols/R.txt")

# Second pass: those strings keep the ids that R$string.java gives them.
cp -r src/main/res "$t/res-app"
{
    echo '<?xml version="1.0" encoding="utf-8"?>'
    echo '<resources>'
    sed -n 's/.*public static final int \([a-z0-9_]*\)=\(0x[0-9a-f]*\);.*/\1 \2/p' \
        'src/main/java/com/jalnelor/panographicframe/R$string.java' |
    {
        last=0
        while read -r n id; do
            if echo "$defined" | grep -qx "$n"; then
                echo "    <public type=\"string\" name=\"$n\" id=\"$id\" />"
            fi
            if ((id > last)); then last=$id; fi
        done
        # A string that the file does not name takes an id after all of the file's.
        next=$((last + 1))
        for n in $defined; do
            if ! grep -q " $n=" 'src/main/java/com/jalnelor/panographicframe/R$string.java'; then
                printf '    <public type="string" name="%s" id="0x%x" />\n' "$n" "$next"
                next=$((next + 1))
            fi
        done
    }
    echo '</resources>'
} > "$t/res-app/values/public.xml"
rm -rf "$t/generated-sources/r"
mkdir -p "$t/generated-sources/r"
run_aapt "$t/res-app"

# The checked-in R$string class takes the place of the nested one.
r=$t/generated-sources/r/com/jalnelor/panographicframe/R.java
awk '/public static final class string \{/ { skip = 1 } !skip { print } skip && /^    \}/ { skip = 0 }' "$r" > "$r.new"
mv "$r.new" "$r"
